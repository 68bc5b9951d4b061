/*
 * Runnable that starts MainoptionActivity from the held SplashActivity, then finishes that splash
 * screen so Back does not return to it.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;

import com.dalrera.spotlight.Player.GALActivity.MainoptionActivity;

public final class MainOptionOpener implements Runnable {
   public final SplashActivity activity;

   public MainOptionOpener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.startActivity(new Intent(activity, MainoptionActivity.class));
      activity.finish();
   }
}
