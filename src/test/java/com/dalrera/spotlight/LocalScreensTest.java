/*
 * Checks screens that need no backend: the three buttons of the main options menu, the eight blog
 * buttons and the two answers of the exit screen. Each tap is judged by the next Intent the screen
 * started, read through Robolectric's shadow. For the blogs, that same Intent is used to build
 * BlogDetails, so the article it shows can be checked.
 */
package com.dalrera.spotlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalrera.spotlight.Activity.ExitActivity;
import com.dalrera.spotlight.Player.GALActivity.BlogActivity;
import com.dalrera.spotlight.Player.GALActivity.BlogDetails;
import com.dalrera.spotlight.Player.GALActivity.MainActivityPlayer;
import com.dalrera.spotlight.Player.GALActivity.MainoptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {

    @Test
    public void mainOptionsOpenThePlayerTheBlogsAndThePolicy() {
        MainoptionActivity options = Robolectric.buildActivity(MainoptionActivity.class).setup().get();
        options.findViewById(R.id.videoplayer).performClick();
        assertEquals(MainActivityPlayer.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        options.findViewById(R.id.blogs).performClick();
        assertEquals(BlogActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        options.findViewById(R.id.privacypolicys).performClick();
        // The policy button starts an implicit view Intent: it carries an action and a data URI
        // rather than a target class.
        Intent policy = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://blog.example/2024/03/privacy-policy.html", policy.getDataString());
    }

    @Test
    public void eachBlogButtonOpensItsArticle() {
        BlogActivity blogs = Robolectric.buildActivity(BlogActivity.class).setup().get();
        // The two arrays are parallel: the button at index i should open an article that begins
        // with the heading at index i.
        int[] buttons = {R.id.first, R.id.second, R.id.third, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight};
        String[] headings = {"Artificial Intelligence", "Strategic Overview", "An Introduction to DevOps 2.0",
                "What Is Software Development Metrics?", "What is Salesforce and ServiceNow?",
                "Thin High Phos Electroless Nickel for 5G", "Electroless Nickel: How Low Can You Go?",
                "Consider for a moment the way we interact with media"};
        for (int i = 0; i < buttons.length; i++) {
            blogs.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(blogs).getNextStartedActivity();
            assertEquals(BlogDetails.class.getName(), sent.getComponent().getClassName());
            BlogDetails details = Robolectric.buildActivity(BlogDetails.class, sent).setup().get();
            String article = ((TextView) details.findViewById(R.id.blogdetails)).getText().toString();
            // The article is trimmed before the prefix check so leading whitespace doesn't fail
            // it, and the failure message names the blogname extra along with the article text.
            assertTrue(sent.getStringExtra("blogname") + ": " + article, article.trim().startsWith(headings[i]));
        }
    }

    @Test
    public void exitYesClosesTheTaskAndNoGoesBack() {
        // Separate instances are used for yes and no, because the first click finishes its
        // activity. Both answers are expected to finish.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes.isFinishing());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        assertTrue(no.isFinishing());
    }
}
