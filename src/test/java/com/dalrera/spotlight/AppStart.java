/*
 * Follows the chain of screens the app opens, one activity at a time. For each screen it polls up
 * to 300 times for the next started Intent, idling the main looper and sleeping 10 ms between
 * polls, so about 3 s per screen. It then prints the screen's visible texts and builds the next
 * activity from that Intent. The walk stops after 10 screens, when no Intent arrives, or when the
 * Intent names no component.
 */
package com.dalrera.spotlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.video.PermissionGroups;
import com.dalrera.spotlight.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app from its launcher, SplashActivity, under Robolectric (which stands in
 * for the device, with the storage permission granted) against the backend stand-in that
 * already runs, and prints each screen that opens with its visible texts. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws InterruptedException {
        // Granting the permissions first keeps the splash from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.modernPermissions);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; screen != null && step < 10; step++) {
            Intent next = null;
            // Sleeping as well as idling gives work on other threads real time to finish and post
            // its result back to the looper.
            for (int wait = 0; wait < 300 && next == null; wait++) {
                ShadowLooper.idleMainLooper();
                next = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(10);
            }
            print(screen);
            // An implicit Intent, such as a view action, has no component and cannot be built as
            // an activity, so the walk ends there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Class.forName loads the class named by the Intent; ClassNotFoundException is wrapped
            // in an unchecked exception, so run() need not declare it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown() is false when the view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text goes on its own indented line under the "== class name" header.
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
