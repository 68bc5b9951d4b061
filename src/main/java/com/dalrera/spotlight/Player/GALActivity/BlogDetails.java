/*
 * Shows one of eight fixed articles, chosen by the "blogname" string extra that BlogActivity
 * sends, in a single TextView. The extra is read once in onCreate and compared against eight
 * literal keys in separate if statements. The keys are all different, so at most one branch runs
 * and calls setText. Each article body is made of adjacent string literals joined with +, which
 * the compiler folds into one constant. Within a body, paragraphs are separated by a blank line
 * made of two newline characters.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

/**
 * The class reads its input only from the launching intent and has no fields. A recreated
 * instance, for example after a rotation, gets the same intent back from getIntent, reads the same
 * extra again and shows the same article.
 */
public class BlogDetails extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);

        // The lookup has to come after setContentView, because before the layout is inflated
        // findViewById finds nothing. Every branch below writes into this one view.
        TextView textView = findViewById(R.id.blogdetails);
        // getIntent returns the intent that started this activity, which here is the one built in
        // a BlogActivity click listener.
        Intent intent = getIntent();
        // getStringExtra returns null when the key is absent. The comparisons below call equals on
        // this value, so the screen must be started with the extra set, or onCreate throws a
        // NullPointerException before any text is shown.
        String blogname = intent.getStringExtra("blogname");

        // Key "first", sent by the R.id.first view. The checks are separate if statements rather
        // than an else-if chain, so all eight comparisons run on every create, but at most one can
        // match because the literals differ. A value outside the eight, such as "ninth" or
        // "First", matches none, and the TextView keeps whatever text the layout gave it. This
        // body is an article on automation through AI, event-driven software and conversational
        // software. Each section starts with a heading line ending in " :" followed by a newline.
        if(blogname.equals("first")){
            // setText replaces the view's whole text with this one string, so nothing from an
            // earlier call remains. Since the pieces are all literals, they are joined when the
            // class is compiled, not each time the branch runs.
            textView.setText("Artificial Intelligence :\n" +
                    "Artificial Intelligence (AI) is an element that serves multiple purposes. It includes Machine Learning, Natural Language Processing, and similar processes to identify inefficiencies and automation scope.  \n" +
                    "\n" +
                    "This helps businesses to automate tedious tasks, so they can focus on other essential matters. With every new model, AI is getting smarter, its uses are also increasing, thereby making it an ideal solution for taking charge of multiple tasks.\n" +
                    "\n" +
                    "From data management, and organization to driving the results, AI has been automating numerous tasks across diverse domains. This is why, integrating AI-driven solutions has become one of the leading hyperautomation trends.  \n" +
                    "\n" +
                    "Event-Driven Software :\n" +
                    "RPA, iPaaS, iBPMS, etc. are event-driven softwares that are used to streamline data migration even in cases where APIs are not compatible.\n" +
                    "\n" +
                    "Hyperautomation, combined with RPA can streamline the process through data manipulation. This is also the primary reason for increased investments in RPA and hyperautomation market.\n" +
                    "\n" +
                    "iBPMS is the missing piece in the puzzle of designing technical infrastructure that simplifies the collaboration between machines and developers.\n" +
                    "\n" +
                    "Conversational Process Software :\n" +
                    "AI-based chatbots are a part of every business regardless of industry. But with the latest advancements, AI-based tools are now powered with cognitive intelligence that can respond to users as per their emotional state as well.\n" +
                    "\n" +
                    "If you combine it with RPA, you get a powerful hyperautomated technology that can resolve nearly all of the commonly occurring issues without the need for human representatives. Using conversational process automation, businesses can significantly improve their customer services. ");

        }

        // Key "second", sent by the R.id.second view. This is an article comparing two Python web
        // frameworks, opening with a "Strategic Overview" heading. Unlike the first article, its
        // headings have no trailing " :", so heading format is not uniform across the eight
        // bodies. Several short paragraphs stand alone between blank lines.
        if(blogname.equals("second")){
            textView.setText("Strategic Overview\n" +
                    "In the bustling world of Python development, where every line of code holds the promise of digital innovation, there's a perennial debate that never seems to lose its fervor: Flask vs Django? \n" +
                    "It's a question that ignites passionate discussions among Python developers, stirring up debates as invigorating as a shot of espresso on a Monday morning.\n" +
                    "\n" +
                    "Ask any Python developer what's the toughest choice they've had to make, and chances are, it's between these two titans of web frameworks.\n" +
                    "\n" +
                    "And of course, it should be!\n" +
                    "\n" +
                    "For both seasoned developers and newcomers alike, the decision between Flask Vs Django is not merely a matter of preference; it's a strategic choice laden with implications for project success and scalability. Flask and Django stand as pillars of innovation, offering developers the tools they need to bring their digital visions to life.\n" +
                    "\n" +
                    "Before diving deep straight into the tech terms, let's understand the basic principles and “philosophies” of Django and Flask.\n" +
                    "\n" +
                    "What Is Flask Vs Django, And Why Are They So Widely Acclaimed?\n" +
                    "Flask and Django cater to a diverse range of users, from solo developers tinkering on personal projects to a startup launching a new product, or a Fortune 500 company managing millions of users, Flask and Django offer solutions tailored to your needs.");

        }

        // Key "third", sent by the R.id.third view. This is an article on a second stage of DevOps
        // practice. It has a one-line title followed by plain paragraphs separated by blank lines,
        // with no section headings inside.
        if(blogname.equals("third")){
            textView.setText("An Introduction to DevOps 2.0\n" +
                    "DevOps has undergone a massive transformation from its foundational principles, often referred to as DevOps 1.0 to the emerging landscape of DevOps 2.0. The idea behind introducing DevOps was to break down the silos between the development and operations teams by establishing an enhanced robust collaboration. DevOps 1.0 also emphasized continuous integration, deployment, and improving automation. However, with cloud engineering services and cloud computing gaining more impetus, DevOps 2.0 has also taken a lead role in pushing the boundaries of cloud-native technologies.\n" +
                    "\n" +
                    "As a leading and premier DevOps services company, TRooTech has the experience and expertise to implement the right set of tools and technologies, automating and streamlining software development and  IT operations to reduce reduce software development lifecycle.  Therefore, we will guide you through the lanes of DevOps 2.0, highlighting its main principles, the latest trends, core benefits, and more.\n" +
                    "\n" +
                    "One of our Senior DevOps Engineers having more than a decade of experience defines  DevOps 2.0 as the latest and transformative version in the software development and cloud engineering realm that has increased collaboration, optimized efficiency, and paved the way for innovation across the entire product delivery ecosystem. He says that it is the next phase of development and operations processes, which has integrated additional facets of advanced technologies to create a more dynamic and holistic landscape.\n" +
                    "\n" +
                    "According to him, at its core, DevOps continues to champion the collaboration between development and operations teams to foster a culture of shared responsibility and constant communication. However, it also focuses on other crucial aspects of software development, such as quality assurance, fortified security, and faster release cycle. The aim is to create a more intuitive and cross-functional environment, involving all stakeholders and delivering the best value.\n" +
                    "\n" +
                    "DevOps automation remains the significant asset for DevOps 2.0 where AI and ML development services are leveraged  to analyze data, predict potential issues, and optimize processes. Automation accelerates delivery and enhances the ability to respond to changing requirements and unforeseen challenges. Continuous feedback and automated testing allow teams to drive fundamental improvements, iterate quickly and refine their processes.\n" +
                    "\n" +
                    "DevOps 2.0 provides first-hand preference to robust and elevated security with a proactive and integrated approach known as DevSecOps.  All security practices and standards are woven together throughout the entire development lifecycle, mitigating risks and vulnerabilities early on, rather than treating security as a post-deployment concern.");
        }
        // Key "four", sent by the R.id.four view. The key is the cardinal word, not "fourth", and
        // must stay in step with what BlogActivity sends. The article, on software development
        // metrics, ends with six benefit lines. Each sits on its own line with no bullet
        // characters, so they appear as a list only because of the newlines between them.
        if(blogname.equals("four")){
            textView.setText("What Is Software Development Metrics?\n" +
                    "Software metrics, to put it in simple terms, are a way to determine the quality of the current process and plan accordingly based on the insights that can be derived after measuring the quantifiable characteristics of the software.\n" +
                    "\n" +
                    "The primary goals of software development metrics were to track the development process and understand the developer’s progress. It helped them derive a rough estimate of time and cost, thus ensuring top-quality software solutions delivery within a reasonable time frame.\n" +
                    "\n" +
                    "It was the introduction of KPIs that made even the post-development tracking easy, making the process more fruitful for businesses. But in all this, the crucial factor is finding the right software development metrics tool.\n" +
                    "\n" +
                    "With the right tools, businesses can easily perceive complexities, identify problem areas, and streamline the project in a manner that reduces the risk of failures. These tools when combined with your management functions to design procedures simplify the development projects.\n" +
                    "\n" +
                    "Benefits of Tracking Software Development KPIs and Metrics\n" +
                    "From optimizing workflows to facilitating collaboration, software metrics tracking can augment businesses across diverse facets and in multiple ways, some of which are:\n" +
                    "\n" +
                    "Simplifies  evaluation of software’s quality and progress\n" +
                    "Improves the analysis of workflow risk and efficiency\n" +
                    "Enhances software quality with easy-to-track data\n" +
                    "Promotes collaboration for a healthy work environment\n" +
                    "Encourages effective resource allocation with data-based decisions\n" +
                    "Refines code stability by reducing the amount of code changes");
        }
        // Key "five", sent by the R.id.five view. This is an article contrasting two CRM
        // platforms. Each platform's name stands alone on a line as a sub-heading before its
        // paragraphs, and a blank line separates every paragraph.
        if(blogname.equals("five")){
            textView.setText("What is Salesforce and ServiceNow?\n" +
                    "Before getting into the ServiceNow vs Salesforce discussion and talking about the similarities, differences and which CRM platform will suit your business model the best, let’s understand what exactly are Salesforce and ServiceNow.\n" +
                    "\n" +
                    "Salesforce\n" +
                    "Initially launched as a SaaS tool, Salesforce soon made its stronghold in the CRM market by expanding its services and emerging as a one-stop solution for the organization. It simplifies the management across all the facets of the business process, from sales to customer services to marketing and internal operations.\n" +
                    "\n" +
                    "It evolved further to provide specific services catered to the particular industry. For example, developing a Health Cloud for the healthcare sector and a Finance service cloud to optimize the finance sector.\n" +
                    "\n" +
                    "So every business can easily integrate the Salesforce service cloud specifically created to fulfill their industry requirements. This is why, over the years, the demand for Salesforce developer increased as businesses learned more about its benefits.\n" +
                    "\n" +
                    "ServiceNow\n" +
                    "In very basic terms, ServiceNow is a web application that facilitates and optimizes workflow by automating routine tasks, simplifying tracking, and managing customer relationships. Though it caters to the business's IT operations, ServiceNow is much more versatile.\n" +
                    "\n" +
                    "ServiceNow provides both PaaS and SaaS offerings, making it stand out amongst its competitors.\n" +
                    "\n" +
                    "It provides businesses an opportunity to automate the workflows in IT, Human Resources, and Customer Services departments using the ServiceNow software, making it a Software as a Service model.\n" +
                    "\n" +
                    "On the other hand, businesses can also design tailored business applications powered with numerous features like reporting, integrations, security, and many more with the help of the ServiceNow platform, thus making it a Platform as a Service model.\n" +
                    "\n" +
                    "It also facilitates legacy software integration, thus simplifying the collaboration of people from different operations. ServiceNow automatically detects and fixes any bug if present in the application and its security management tool makes sure that the app’s security is not compromised.");
        }

        // Key "six", sent by the R.id.six view. This is an article on thin high-phosphorus
        // electroless nickel finishes for circuit boards. The body starts with a newline, so the
        // view shows an empty first line above the title. Image file names such as
        // "Figure-1rev.jpg" appear inside the prose, and because setText gets a plain String, they
        // are shown as literal characters rather than as pictures.
        if (blogname.equals("six")){
            textView.setText("\n" +
                    "Thin High Phos Electroless Nickel for 5G\n" +
                    "\n" +
                    "With 5G rollouts around the globe, ENIG continues to hold on to first place in PCB final finishes. You would think with data published on how electroless nickel increases insertion loss, ENIG use would be declining. But there are a few reasons why the prophesized demise of ENIG has been premature.\n" +
                    "\n" +
                    "Figure-1rev.jpgFirst, 5G introduction is just in its infancy only scratching the surface of potential speed. For the masses, today's 5G is still relatively low speed in the 10-20 GHz range. In work done by Rogers Corp, ENIG insertion/signal loss is higher than copper. However, it is a relatively small increase at 0.3 to 0.5 dB/inch over copper even up to 40 GHz. (Figure 1:  Microstrip insertion loss & rolled copper). This increase in signal loss is due to the electroless nickel in the ENIG deposit. The amount of loss will change with different RF designs, higher transmission speeds, and length of transmission lines. A more thorough explanation of insertion/signal loss 1 is covered in several papers and blogs. However, for this discussion, the bottom line is ENIG continues to work for the immediate future mostly because electroless nickel is an excellent barrier metal and it provides corrosion protection to the base metal.\n" +
                    "\n" +
                    "Electroless nickel has between 4-13% phosphorus co-deposited with the nickel. The amount of phosphorus impacts the properties of the deposit.  Most PCB ENIG processes utilize what is referred to as a mid phos of 6-9%. This was a compromise to improve chemical resistance to help eliminate Black Pad and still provide a wide window for good coverage and good solderability. Electroless nickel does not auto catalyze on copper and requires a cleaning and Pd activation process to get complete coverage of exposed copper. This fact becomes important when we discuss electroless nickel deposit thickness in a future blog, Electroless Nickel, How Low Can You Go.\n" +
                    "\n" +
                    "When phosphorus gets to 10-13% it’s considered a high phos electroless nickel that yields some interesting properties.Figure-2rev.jpg\n" +
                    "\n" +
                    "First as shown in figure 2 (Alan Westbrook2) the magnetic properties of nickel goes to zero @ ~10.5% phosphorus.  As current flows through a fero-magnetic material like nickel, it creates a magnetic field that will disrupt current flow increasing signal loss\n" +
                    "Second high phos EN provides the highest level of corrosion resistance. For 5G, protection will be key due to increase mobility and provide a reliable human interface\n" +
                    "Third due to the amorphous structure high phos nickel is the most ductile and has the lowest as-plated stress. Again to provide mobility will require thinner flexible PCBs where ductility & stress of a deposit will be critical\n" +
                    "So a high phos EN has the potential to reduce signal loss, improve protection and provide a better deposit for flexible applications. All necessary attributes for advancing 5G technology. Rogers Corporation agreed to do testing to try and quantify high phosphorus EN impact on signal loss.");
        }

        // Key "seven", sent by the R.id.seven view. This is a follow-up article on how thin the
        // nickel layer can be made. Like "six", it begins with a newline and so with a blank first
        // line. The two nickel articles share a topic but are independent strings, so an edit to
        // one does not carry over to the other.
        if(blogname.equals("seven")){
            textView.setText("\n" +
                    "Electroless Nickel: How Low Can You Go?\n" +
                    "Making Thin Electroless Nickel Deposits Work \n" +
                    "\n" +
                    "When the thickness of any protective coating is reduced, two issues, porosity and chemical resistance, must be addressed. By looking at the whole picture, 1 micron of electroless nickel can provide the protection and low insertion loss required for 5G success.\n" +
                    "\n" +
                    "IPC specification 4552 for ENIG lists the acceptable range for electroless nickel thickness as 3-6 microns or 118 to 236 micro-inches.  This thickness range was developed mostly around rigid PCBs and definitely before 5G was available to the masses. It’s based on decades of history and billions and billions of PCBs successfully manufactured.\n" +
                    "\n" +
                    "So why evaluate lower EN thickness?\n" +
                    "\n" +
                    "The implementation of 5G increases signal speed and creates greater mobility. Higher speed requires lower insertion or signal loss and higher mobility requires a robust electrical connection. (Blog: “Thin High Phosphorus EN for 5G”) The dilemma is Electroless Nickel (EN) has a higher insertion loss and final finishes with low insertion loss do not provide the same reliability as ENIG or ENEPIG.\n" +
                    "\n" +
                    "This dilemma has some OEMs looking at lower EN thickness but with 10.5% or higher phosphorus. High-phosphorus (10-12%) was chosen as that’s where EN becomes non-magnetic and non-magnetic metals have lower insertion loss1. Thin deposits decrease insertion loss. Also, a thin deposit has less impact on tight space requirements and improves flexibility. A couple of issues come up with thin EN deposits. The first is porosity, and the second is the chemical resistance of the deposit. Using high phosphorus EN improves chemical resistance but eliminating porosity in thin high phosphorus deposits requires a specialized formula.");

        }
        // Key "eight", sent by the R.id.eight view. This is an article on AI in media and
        // entertainment. It has no title line and starts directly with its first paragraph, so on
        // screen it is the only one of the eight that opens without a heading.
        if(blogname.equals("eight")){
            textView.setText("Consider for a moment the way we interact with media in our daily lives. From personalized recommendations on streaming platforms to real-time content curation on social media feeds, AI in media and entertainment has seamlessly sunk into our entertainment experiences. Whether we realize it or not, AI algorithms are constantly at work behind the scenes, analyzing vast amounts of data to anticipate our preferences, tailor content to our tastes, and enhance the overall viewing or listening experience.\n" +
                    "\n" +
                    "Take, for instance, that emotional song on Spotify or the next binge-worthy Netflix series that didn't just appear out of thin air.\n" +
                    "\n" +
                    "It’s all because of AI. These AI-powered systems analyze user behavior, preferences, and viewing habits to serve up personalized recommendations, effectively curating content libraries that cater to individual tastes.\n" +
                    "\n" +
                    "While the notion of AI-produced art may initially evoke skepticism, the reality is that these technologies are pushing the boundaries of creativity and expanding the possibilities of what one can create as well as consume in the industry of media and entertainment.\n" +
                    "\n" +
                    "But why are we talking about this today?\n" +
                    "\n" +
                    "Because–\n" +
                    "By 2026, it's projected that 30% of new applications will leverage AI for personalized interfaces, a staggering increase from less than 5% in 2023. \n" +
                    "\n" +
                    "Moreover, a recent survey revealed that 67% of Chief Marketing Officers (CMOs) are actively considering the implementation of generative AI media to enhance personalization efforts.\n" +
                    "\n" +
                    "GenAI (Generative Artificial Intelligence) adoption is no longer a distant possibility—it's a strategic imperative for businesses seeking to thrive in an increasingly competitive landscape.\n" +
                    "\n" +
                    "At its core, GenAI represents a paradigm shift in how we approach content creation, audience engagement, and business operations within the entertainment and media industry.\n" +
                    "\n" +
                    "Stay tuned to learn more about the significance of GenAI adoption for strategic business and technological growth, exploring the transformative potential of these technologies and the opportunities they present for industry leaders and innovators. ");
        }

    }
}
