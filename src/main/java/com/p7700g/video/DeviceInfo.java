package com.p7700g.video;

import android.os.Build;

/**
 * The device's API level.
 */
public final class DeviceInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
