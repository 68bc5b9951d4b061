/*
 * Robolectric tests of the purchase screen against the local HTTP backend. Before each test the
 * server is started, a device is registered, and the preference values the screen is expected to
 * read (tokens, payment domain, UPI id and name) are stored; after each test the server is
 * stopped. open builds the hosting activity and waits until the fragment's progress dialog closes,
 * so the plan list or the active-plan view has loaded before any assertion; tapPlan clicks one
 * plan row and returns whatever activity that click started.
 */
package com.p7700g.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import backend.BackendStandIn;

import com.dalrera.spotlight.Activity.ParchaseActivity;
import com.dalrera.spotlight.R;
import com.dalrera.spotlight.TestBackend;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    /**
     * Running server from TestBackend, used to give the device a plan and to read back the
     * purchases it recorded.
     */
    private BackendStandIn server;
    /**
     * Token issued to this test's device; it is stored as "Maintoken" and expected back in the
     * payment URL and in the purchase body.
     */
    private String device;

    @Before
    public void registerDevice() {
        server = TestBackend.start();
        device = TestBackend.registerDevice();
        PrefsHelper.putString("devicetoken", "app-key-10");
        PrefsHelper.putString("Maintoken", device);
        // The domain already ends in "?", so the browser URL expected in
        // aPlanTapFollowsTheManualSetting is this value followed directly by
        // "planid=1&devicetoken=" and the device token.
        PrefsHelper.putString("domain", "http://127.0.0.1:8089/pay?");
        PrefsHelper.putString("upiid", "spotlight@upi");
        PrefsHelper.putString("upiname", "Spotlight");
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Each call builds a new activity, which is how the second half of the first test sees a plan
     * activated after the first screen loaded.
     */
    private static PurchaseFragment open() {
        ParchaseActivity activity = Robolectric.buildActivity(ParchaseActivity.class).setup().get();
        PurchaseFragment fragment = (PurchaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containt);
        // The plans arrive over HTTP on another thread, so asserting right after setup could see
        // an empty list; polling until the dialog closes waits for the load to finish.
        TestBackend.await(() -> !fragment.progressDialog.isShowing());
        return fragment;
    }

    private static Intent tapPlan(PurchaseFragment fragment, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row already on screen.
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Draining the main looper runs the work the click posted, so a started activity or a
        // shown dialog is visible to the caller; the method returns null when the tap starts
        // nothing.
        ShadowLooper.idleMainLooper();
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void plansWithoutAnActivePlanAndTheActivePlanWithOne() {
        PurchaseFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.mainContent.getVisibility());
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        // Without an active plan the "parchase" flag is expected to stay false.
        assertEquals(false, PrefsHelper.getBoolean("parchase"));

        // Worked example: an end date of "2027-03-01 10:00:00" is expected to show as
        // "01-03-2027", day first and time dropped, and plan "2" as Quarterly at 129.
        server.activatePlan(device, "2", "2027-03-01 10:00:00");
        PurchaseFragment active = open();
        assertEquals(View.VISIBLE, active.doneContent.getVisibility());
        assertEquals(View.GONE, active.mainContent.getVisibility());
        assertEquals("Quarterly", active.planNameText.getText().toString());
        assertEquals("Plan Price :- ₹ 129", active.planPriceText.getText().toString());
        assertEquals("Plan Expired Date :- 01-03-2027", active.expiredDateText.getText().toString());
        assertTrue(PrefsHelper.getBoolean("parchase"));
    }

    @Test
    public void aPlanTapFollowsTheManualSetting() {
        PurchaseFragment fragment = open();
        // The "manual" value is read at tap time, so changing it between taps switches the payment
        // path on the same fragment: "1" opens the domain URL, "2" shows the UPI app sheet, and
        // "3" is checked with no UPI app installed.
        PrefsHelper.putString("manual", "1");
        Intent web = tapPlan(fragment, 0);
        assertEquals("http://127.0.0.1:8089/pay?planid=1&devicetoken=" + device, web.getDataString());
        assertEquals("1", fragment.selectedPlanId);

        PrefsHelper.putString("manual", "2");
        tapPlan(fragment, 1);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Registers a PhonePe activity that answers upi VIEW intents, so the sheet's PhonePe
        // button has a target to start for result.
        ComponentName phonePe = new ComponentName("com.phonepe.app", "com.phonepe.app.Pay");
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(phonePe);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phonePe, upi);
        while (shadowOf(fragment.getActivity()).getNextStartedActivityForResult() != null) {
            // forgets the browser start of the first tap
        }
        sheet.findViewById(R.id.phonee).performClick();
        Intent pay = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals("com.phonepe.app", pay.getPackage());
        // Expected URI, traced: pa is the "upiid" value with "@" encoded as %40, pn is "upiname",
        // and am is the tapped plan's price 129 written as a double.
        assertEquals("upi://pay?pa=spotlight%40upi&pn=Spotlight&tn=app%20pay&am=129.0&cu=INR", pay.getDataString());
        assertEquals("2", fragment.selectedPlanId);

        PrefsHelper.putString("manual", "3");
        // With the only UPI handler removed, option "3" is expected to find no app and show a
        // toast instead of starting anything.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.phonepe.app");
        tapPlan(fragment, 0);
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAUpiSuccessSendsThePurchase() {
        PurchaseFragment fragment = open();
        // Set directly because no plan was tapped; this value is what the purchase body is
        // expected to carry as plan_id.
        fragment.selectedPlanId = "1";
        // The outcome is expected to follow the Status field of the "response" extra, so a
        // RESULT_OK carrying FAILURE still counts as failed and posts nothing.
        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=7&Status=FAILURE"));
        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        fragment.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.purchases().size());

        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=8&Status=SUCCESS&ApprovalRefNo=42"));
        assertEquals("Transaction successful.", ShadowToast.getTextOfLatestToast());
        // The purchase is posted asynchronously, so the test polls the server until exactly one
        // has arrived.
        TestBackend.await(() -> server.purchases().size() == 1);
        assertEquals(device, server.purchases().get(0).get("device_token").getAsString());
        assertEquals("1", server.purchases().get(0).get("plan_id").getAsString());
        assertEquals("spotlight@upi", server.purchases().get(0).get("upi_id").getAsString());
        TestBackend.await(() -> !fragment.progressDialog.isShowing());
        // The plan list, not the active-plan view, is expected once the progress dialog closes
        // after the purchase.
        assertEquals(View.VISIBLE, fragment.mainContent.getVisibility());
    }
}
