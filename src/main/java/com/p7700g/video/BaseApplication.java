package com.p7700g.video;

import android.app.Application;

/**
 * The application class that PlayerApplication extends.
 */
public class BaseApplication extends Application {
}
