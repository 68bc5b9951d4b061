package com.p7700g.video;

import android.app.Application;

/**
 * The application class that PlayerApplication extends: gives PrefsHelper its context.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper.init(this);
    }
}
