/*
 * Robolectric tests of the tab hosts MainActivity, MainActivityParchse and ParchaseActivity. Each
 * test runs against TestBackend with a stored app key and Telegram link, builds an activity,
 * clicks tabs and drawer rows, and checks which fragment is visible, which selected icons show and
 * which activity or link is started next. The first test also reopens MainActivity to check that
 * the welcome dialog's button keeps it from showing again.
 */
package com.dalrera.spotlight.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dalrera.spotlight.R;
import com.dalrera.spotlight.TestBackend;
import com.p7700g.video.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test, so each activity is built with the backend running and both
     * preferences set.
     */
    @Before
    public void startBackend() {
        TestBackend.start();
        PrefsHelper.putString("devicetoken", "app-key-10");
        PrefsHelper.putString("telegramlink", "https://t.me/spotlight_channel");
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /**
     * setup drives the activity through create, start and resume. Idling the main looper then runs
     * the work posted during creation, so assertions see the settled screen.
     */
    private static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void tabHostShowsHomeSwitchesTabsAndOpensItsRows() {
        MainActivity activity = open(null);
        android.app.Dialog welcome = welcome();
        assertTrue(welcome.isShowing());
        assertTrue(activity.homeFragment.isVisible());
        assertFalse(activity.allFragment.isVisible());
        assertFalse(activity.parchaseFragment.isVisible());
        // The third child of the home tab is taken as its label, and its top must not lie above
        // the selected icon's bottom.
        View homeLabel = ((ViewGroup) activity.findViewById(R.id.rl_home)).getChildAt(2);
        assertTrue(homeLabel.getTop() >= activity.homeSelectedIcon.getBottom());
        // The third tab is labeled "Downloads", and a click on it starts
        // DownloadingProgressActivity instead of showing a fragment.
        TextView third = (TextView) ((ViewGroup) activity.findViewById(R.id.rl_parchase)).getChildAt(2);
        assertEquals("Downloads", third.getText());
        activity.findViewById(R.id.rl_parchase).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after it.
        assertEquals(DownloadingProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rl_all).performClick();
        assertTrue(activity.allFragment.isVisible());
        assertFalse(activity.homeFragment.isVisible());
        assertEquals(View.VISIBLE, activity.allSelectedIcon.getVisibility());
        assertEquals(View.GONE, activity.homeSelectedIcon.getVisibility());
        activity.findViewById(R.id.rl_home).performClick();
        assertTrue(activity.homeFragment.isVisible());
        assertEquals(View.VISIBLE, activity.homeSelectedIcon.getVisibility());

        activity.findViewById(R.id.back).performClick();
        // Advancing the looper's clock by one second lets the drawer's queued open animation run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.drawerLayout.computeScroll(); // the slide advances as the view draws, which no test does
        assertTrue(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
        activity.findViewById(R.id.lldownload).performClick();
        assertEquals(DownloadingProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the drawer's telegram row; the purchase tab has a view of the same id
        ((View) activity.findViewById(R.id.lldownload).getParent()).findViewById(R.id.add_customer).performClick();
        assertEquals("https://t.me/spotlight_channel", shadowOf(activity).getNextStartedActivity().getDataString());
        // Pressing back starts ExitActivity and leaves MainActivity unfinished.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // the welcome dialog stays away once its button was pressed
        welcome.findViewById(R.id.btn_yes).performClick();
        assertFalse(welcome.isShowing());
        // Clearing the recorded dialogs means welcome() sees only dialogs from the second
        // activity, so a null result shows that activity opened none.
        ShadowDialog.reset();
        open(null);
        assertNull(welcome());
    }

    /**
     * Finds the welcome dialog among the shown dialogs by its btn_yes view, returning null if none
     * has it.
     */
    private static android.app.Dialog welcome() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_yes) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void videopathTrueOpensOnThePurchaseTab() {
        // The extra is the string "true", not a boolean.
        MainActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("videopath", "true"));
        assertTrue(activity.parchaseFragment.isVisible());
        assertFalse(activity.homeFragment.isVisible());
        assertEquals(View.VISIBLE, activity.parchaseSelectedIcon.getVisibility());
    }

    @Test
    public void purchaseHostsDoWhatTheirCodeSays() {
        // MainActivityParchse with videopath "true" opens on the purchase tab. Unlike
        // MainActivity, its rl_parchase click switches back to that fragment.
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), MainActivityParchse.class).putExtra("videopath", "true");
        MainActivityParchse host = Robolectric.buildActivity(MainActivityParchse.class, chosen).setup().get();
        assertTrue(host.parchaseFragment.isVisible());
        assertFalse(host.homeFragment.isVisible());
        host.findViewById(R.id.rl_all).performClick();
        assertTrue(host.allFragment.isVisible());
        assertFalse(host.parchaseFragment.isVisible());
        host.findViewById(R.id.rl_parchase).performClick();
        assertTrue(host.parchaseFragment.isVisible());
        assertEquals(View.VISIBLE, host.parchaseSelectedIcon.getVisibility());
        host.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Any other value, here "false", opens on the home tab.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), MainActivityParchse.class).putExtra("videopath", "false");
        MainActivityParchse home = Robolectric.buildActivity(MainActivityParchse.class, other).setup().get();
        assertTrue(home.homeFragment.isVisible());
        assertFalse(home.parchaseFragment.isVisible());

        // ParchaseActivity hosts PurchaseFragment in R.id.containt. Pressing back starts
        // MainActivity and finishes the purchase screen.
        ParchaseActivity purchase = Robolectric.buildActivity(ParchaseActivity.class).setup().get();
        assertTrue(purchase.getSupportFragmentManager().findFragmentById(R.id.containt) instanceof com.p7700g.video.PurchaseFragment);
        purchase.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
        assertTrue(purchase.isFinishing());
    }
}
