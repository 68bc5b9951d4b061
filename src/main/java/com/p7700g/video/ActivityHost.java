package com.p7700g.video;

import com.dalrera.spotlight.Activity.SplashActivity;

/**
 * The launch screen that the permission and config steps report back to.
 */
public final class ActivityHost {
    public final SplashActivity activity;

    public ActivityHost(SplashActivity activity) {
        this.activity = activity;
    }
}
