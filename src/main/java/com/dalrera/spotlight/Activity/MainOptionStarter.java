/*
 * Runs the same two steps as MainOptionOpener: it launches MainoptionActivity from the given
 * SplashActivity, then finishes that activity so it leaves the back stack.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;

import com.dalrera.spotlight.Player.GALActivity.MainoptionActivity;

public final class MainOptionStarter implements Runnable {
   public final SplashActivity activity;

   public MainOptionStarter(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.startActivity(new Intent(activity, MainoptionActivity.class));
      activity.finish();
   }
}
