/*
 * Shows subscription plans and runs their purchase. On every resume it asks the server for the
 * user's active plan. If there is one, it shows that plan's name, price and expiry; otherwise it
 * fetches purchasable plans into a one-column list. Tapping a plan stores selectedPlanId and picks
 * one of three payment paths by the stored "manual" value. The UPI path returns through
 * onActivityResult into handleUpiResponse, which sends the purchase request only on a success
 * status.
 */
package com.p7700g.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.app.video.TransactionResult;
import com.google.gson.Gson;
import com.dalrera.spotlight.Model.Active_deactive;
import com.dalrera.spotlight.Model.Parchase_Body;
import com.dalrera.spotlight.Model.Plan_Model;
import com.dalrera.spotlight.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Besides its fragment lifecycle, this class is a TransactionListener, so transaction status and
 * cancel callbacks land here as toasts.
 */
public class PurchaseFragment extends Fragment implements TransactionListener {

    /**
     * The same list instance is handed to PlanAdapter in onCreateView, so code that refills it
     * must keep this instance and notify adapter rather than assign a new list.
     */
    public ArrayList<Plan_Model> plans;
    public PlanAdapter adapter;

    @Override
    public void onTransactionStatus(TransactionResult result) {
        // Show the status of the transaction.
        switch (result.status.ordinal()){
            // Cases follow the declaration order of the status enum, so reordering its constants
            // changes which toast appears; any ordinal above 2 shows nothing.
            case 0:
                Toast.makeText(getActivity(), "Transaction fail..", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(getActivity(), "Transaction SUCCESS..", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getActivity(), "Transaction submit..", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        Toast.makeText(getActivity(), "Transaction cancelled..", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the UPI chooser started from PlanAdapter's click handler, and 105
        // triggers a refresh of the plan state.
        switch (requestCode) {
            case 0:
                ArrayList<String> dataList ;
                // -1 is Activity.RESULT_OK, and result code 11 is handled the same way; only these
                // two read the "response" extra.
                if (-1 == resultCode || resultCode == 11) {
                    if (data != null) {
                        String trxt = data.getStringExtra("response");
                        Log.d("UPI", "onActivityResult: " + trxt);
                        dataList  = new ArrayList<>();
                        dataList.add(trxt);
                        // The raw reply, a text such as "Status=SUCCESS&txnRef=42", is wrapped in
                        // a one-item list because handleUpiResponse reads only element 0.
                        handleUpiResponse(dataList);
                        return;

                    }
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    dataList = new ArrayList<>();
                } else {
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    dataList = new ArrayList<>();
                }
                // With no data or another result code, the word "nothing" is passed on; it
                // contains no '=', so handleUpiResponse reports it as a user cancel when online.
                dataList.add("nothing");
                handleUpiResponse(dataList);
                break;
            case 105:
                loadActivePlan();
                break;
        }

    }

    /**
     * Checks connectivity first, then splits the reply on '&' into key=value pairs, matching keys
     * case-insensitively.
     */
    public void handleUpiResponse(ArrayList<String> trxt) {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        boolean isConnected = false;
        // Without a ConnectivityManager or an active network, isConnected stays false and only the
        // offline toast is shown.
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        if (activeNetwork != null) {
            if (activeNetwork.isConnected() && activeNetwork.isConnectedOrConnecting() && activeNetwork.isAvailable()) {
                isConnected = true;
            }
        }
        if (isConnected) {
            String response = trxt.get(0);
            Log.d("UPIPAY", "upiPaymentDataOperation: " + response);
            String payload = "";
            // A null reply becomes "discard", which has no '=' and therefore ends up on the cancel
            // branch.
            if (response == null) response = "discard";
            String paymentCancel = "";
            String[] resArr = response.split("&");
            // For "txnRef=42&Status=SUCCESS", the second pair sets payload to "success". Any
            // segment without a value, such as "Status=" (split drops the trailing empty part),
            // marks a cancel. A success status still wins, because it is tested first below.
            for (int i = 0; i < resArr.length; i++) {
                String[] keyValue = resArr[i].split("=");
                if (keyValue.length >= 2) {
                    // The value is lower-cased, so SUCCESS, Success and success all match the
                    // check below.
                    if (keyValue[0].toLowerCase().equals("Status".toLowerCase())) {
                        payload = keyValue[1].toLowerCase();
                    } else if (keyValue[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || keyValue[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        String txref = keyValue[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // Only a "success" status sends the purchase. The body combines the stored Maintoken,
            // the selectedPlanId set when the plan was tapped, and the stored upiid. The
            // devicetoken preference is the request's first argument, and PurchaseCallback
            // receives this fragment to handle the reply.
            if (payload.equals("success")) {
                progressDialog.show();
                RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
                builder.baseUrl(getString(R.string.commn_url));
                builder.client(HttpClientProvider.getClient());
                SeasonApi apiService = (SeasonApi) builder.build().create();
                Parchase_Body unityBody = new Parchase_Body(PrefsHelper.getString("Maintoken"),selectedPlanId,PrefsHelper.getString("upiid"));
                Log.e("near_shopdevice","onResponse: "+new Gson().toJson(unityBody));
                apiService.purchase(PrefsHelper.getString("devicetoken"), unityBody).enqueue(new PurchaseCallback(this));
                Toast.makeText(getActivity(), "Transaction successful.", Toast.LENGTH_SHORT).show();

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(getActivity(), "Payment cancelled by user.", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getActivity(), "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Plan id chosen in PlanAdapter's click handler. It is null until a plan is tapped, and
     * handleUpiResponse reads it when it builds the purchase body.
     */
    public String selectedPlanId = null;

    public PurchaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One dialog shared by loadActivePlan and handleUpiResponse; it is created in onCreateView, so
     * neither may run before the view exists.
     */
    public ProgressDialog progressDialog;

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;

    public LinearLayout mainContent;
    public RelativeLayout doneContent;
    public TextView planNameText;
    public TextView planPriceText;
    public TextView expiredDateText;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The views, the plans list and the dialog are recreated on each onCreateView. onResume,
        // which runs after it, relies on all of them being set.
        rootView = inflater.inflate(R.layout.fragment_purchase, container, false);


        // Initialize plans list
        plans = new ArrayList<>();

        // Initialize Progress Dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it with back or an outside tap; only code
        // dismisses it.
        progressDialog.setCancelable(false);

        recyclerView = rootView.findViewById(R.id.rly_shope);
        noDataLayout = rootView.findViewById(R.id.nodata);

        // mainContent and doneContent are swapped by loadActivePlan, so only one of them is
        // visible at a time.
        mainContent = rootView.findViewById(R.id.maincontant);

        doneContent=rootView.findViewById(R.id.donecontant);
        planNameText = rootView.findViewById(R.id.one);
        planPriceText=rootView.findViewById(R.id.two);
        expiredDateText=rootView.findViewById(R.id.threee);

        // Setup plan list
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        // A grid with one span lays the plans out as a single vertical column.
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new PlanAdapter(getActivity(), plans);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.add_customer).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Opens the stored "support" value as a URI with whichever app handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsHelper.getString("support")));
                startActivity(browserIntent);
            }
        });

        rootView.findViewById(R.id.condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = PrefsHelper.getString("condition");

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // The intent is pinned to a single browser package, so startActivity throws
                // ActivityNotFoundException where that package is not installed.
                i.setPackage("com.android.chrome");

                startActivity(i);
            }
        });
        return rootView;


    }
    @Override
    public void onResume() {
        // Each resume either reloads the plan state or asks for login, so coming back from the
        // browser or a payment app refreshes the screen.
        if (PrefsHelper.isLoggedIn()) {
            loadActivePlan();
            }
        else {
            PrefsHelper.requestLogin(getActivity());
        }
        Log.e("checkskdsaad","callonrsume");

        super.onResume();
    }
    /**
     * Shows the dialog and asks the server for the active plan. A "true" flag fills the summary
     * views; any other value shows the list and starts a plans fetch through PlansCallback.
     */
    public void loadActivePlan() {
        progressDialog.show();
        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl(getString(R.string.commn_url));
        builder.client(HttpClientProvider.getClient());
        SeasonApi apiService = (SeasonApi) builder.build().create();
        apiService.getActivePlan(PrefsHelper.getString("Maintoken"),PrefsHelper.getString("devicetoken")).enqueue(new ResponseCallback<Active_deactive>() {
            @Override
            public void onResponse(ApiResponse response) {
                Log.e("near_plan", response.toString());
                Active_deactive unityScore = (Active_deactive) response.body;
                Log.e("near_plan","Massage:-  " +unityScore.getPlan_active());
                // The flag arrives as a string and is compared with "true". The outcome is also
                // saved as the "parchase" boolean preference.
                if (unityScore.getPlan_active().equals("true")){
                    PrefsHelper.putBoolean("parchase", true);
                    mainContent.setVisibility(View.GONE);
                    doneContent.setVisibility(View.VISIBLE);
                    ArrayList<Active_deactive> planModels  = unityScore.getData();
                    // Every entry writes to the same three views, so when there are several
                    // entries the last one is what remains shown.
                    for (int i =0; i<planModels.size();i++){
                        planNameText.setText(planModels.get(i).getPlan_name());
                        planPriceText.setText("Plan Price :- ₹ "+planModels.get(i).getPrice());

                        // Reformats the end date from yyyy-MM-dd HH:mm:ss to dd-MM-yyyy. On a
                        // ParseException outputDateStr stays null, and concatenation then prints
                        // "null" in the label.
                        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                        String outputDateStr = null;
                        try {
                            outputDateStr = outputFormat.format(inputFormat.parse(planModels.get(i).getEnd_date()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        expiredDateText.setText("Plan Expired Date :- "+outputDateStr);
                    }
                    progressDialog.dismiss();
                }
                else {
                    PrefsHelper.putBoolean("parchase", false);
                    doneContent.setVisibility(View.GONE);
                    mainContent.setVisibility(View.VISIBLE);
                    // The dialog stays up for the plans fetch and is shown again only if it is not
                    // already showing.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    RetrofitBuilder.Builder builder2 = new RetrofitBuilder.Builder();
                    builder2.baseUrl(getString(R.string.commn_url));
                    builder2.client(HttpClientProvider.getClient());
                    SeasonApi apiService2 = (SeasonApi) builder2.build().create();

                    // PlansCallback receives this fragment, not the anonymous callback, so it can
                    // reach plans, adapter and the dialog.
                    apiService2.getPlans(PrefsHelper.getString("devicetoken")).enqueue(new PlansCallback(PurchaseFragment.this));
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // A failure only dismisses the dialog and logs; whichever content was visible
                // stays unchanged.
                progressDialog.dismiss();
                Log.e("near_plan","catchtttt:-  "+t.getMessage());
            }
        });
    }





    // Adapter for the purchasable plans
    public final class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Activity activity;
        /**
         * The same ArrayList instance as the fragment's plans field, so changes made there show
         * here after a notify.
         */
        public final ArrayList<Plan_Model> planList;

        public PlanAdapter(Activity activity, ArrayList<Plan_Model> list) {
            this.activity = activity;
            this.planList = list;
        }

        @Override
        public int getItemCount() {
            return planList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_parchase_new, parent, false);
            return new PlanViewHolder(view);
        }
        /**
         * The price is shown as "₹ " plus the price string. A plan with day value 30 shows "30 /
         * Days" and "30 Days unlimited access to all content".
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            PlanViewHolder holder = (PlanViewHolder) viewHolder;

            String price = "₹ " + planList.get(position).getPrice();
            holder.priceText.setText(price);
            String day = planList.get(position).getDay() + " / Days";
            holder.daysText.setText(day);
            String unlimited = planList.get(position).getDay() + " Days unlimited access to all content";
            holder.daysDescText.setText(unlimited);

            // Branches on the stored "manual" value: "1" opens a web page, "2" opens a bottom
            // sheet, and any other value builds a UPI payment intent.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PrefsHelper.getString("manual").equals("1")) {
                        selectedPlanId = planList.get(position).getId();
                        // Appends "planid=<id>&devicetoken=<Maintoken>" directly to the stored
                        // domain, so that value must already end with the query separator. The
                        // devicetoken parameter carries the Maintoken preference.
                        String url = PrefsHelper.getString("domain") + "planid=" + getPurchaseFragment().selectedPlanId + "&devicetoken=" + PrefsHelper.getString("Maintoken");

                        selectedPlanId = planList.get(position).getId();


                        // The extras use the Custom Tabs intent keys, including a null session
                        // binder, so the page opens as a custom tab with URL-bar hiding.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);
                        }
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.putExtras(new Bundle());
                        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                        intent.setPackage("com.android.chrome");
                        intent.putExtra("com.android.browser.application_id", activity.getPackageName());
                        intent.setData(Uri.parse(url));

                        ContextCompat.startActivity(activity, intent, null);
                        // Passing zero for both animations removes the default activity
                        // transition.
                        activity.overridePendingTransition(0, 0);
                    } else if(PrefsHelper.getString("manual").equals("2")){
                        // The price string is parsed and formatted back, so "99" becomes "99.0"; a
                        // non-numeric price throws NumberFormatException.
                        double rupees = Double.parseDouble(planList.get(position).getPrice());
                        String planId = planList.get(position).getId();
                        getPurchaseFragment().selectedPlanId = planId;
                        String amount = String.valueOf(rupees);

                        String upi = PrefsHelper.getString("upiid");
                        String name = PrefsHelper.getString("upiname");


                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                        bottomSheetDialog.setContentView(R.layout.logout_bottom_sheet_dialog);
                        bottomSheetDialog.show();
                        LinearLayout phonepepay = bottomSheetDialog.findViewById(R.id.phonee);
                        // UpiPaymentCallback receives the fragment, the open sheet and the
                        // formatted amount for this option.
                        phonepepay.setOnClickListener(new UpiPaymentCallback(getPurchaseFragment(),bottomSheetDialog,amount));
                    }else {
                        double rupees = Double.parseDouble(planList.get(position).getPrice());
                        String planId = planList.get(position).getId();
                        getPurchaseFragment().selectedPlanId = planId;
                        String amount = String.valueOf(rupees);

                        String upi = PrefsHelper.getString("upiid");
                        String name = PrefsHelper.getString("upiname");


                        Uri uri = Uri.parse("upi://pay").buildUpon()
                                .appendQueryParameter("pa", upi)
                                .appendQueryParameter("pn", name)
                                .appendQueryParameter("tn", "app pay")
                                .appendQueryParameter("am", amount)
                                .appendQueryParameter("cu", "INR")
                                .build();


                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
                        upiPayIntent.setData(uri);

                        // will always show a dialog to user to choose an app
                        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");

                        // check if intent resolves
                        if (null != chooser.resolveActivity(getActivity().getPackageManager())) {
                            // This is the enclosing fragment's startActivityForResult, so the
                            // reply reaches this fragment's onActivityResult under case 0.
                            startActivityForResult(chooser, 0);
                        } else {
                            Toast.makeText(getActivity(), "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                        }
                    }


                }

            };

            holder.clickArea.setOnClickListener(clickListener);
        }

        /**
         * Gives the nested listeners and callbacks a direct reference to the enclosing fragment.
         */
        PurchaseFragment getPurchaseFragment() {
            return PurchaseFragment.this;
        }

        // ViewHolder for one plan item
        public final class PlanViewHolder extends RecyclerView.ViewHolder {
            public final LinearLayout clickArea;
            public final TextView priceText, daysText, daysDescText;

            /**
             * Looks up the four views once per holder, so binding only sets text and the listener.
             */
            public PlanViewHolder(View itemView) {
                super(itemView);
                clickArea = itemView.findViewById(R.id.click);
                priceText = itemView.findViewById(R.id.price);
                daysText = itemView.findViewById(R.id.days);
                daysDescText = itemView.findViewById(R.id.dayscontaint);
            }
        }
    }

}
