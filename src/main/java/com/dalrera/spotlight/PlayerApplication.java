/*
 * Application class that adds nothing beyond BaseApplication.
 */
package com.dalrera.spotlight;

import com.p7700g.video.BaseApplication;

public final class PlayerApplication extends BaseApplication {
}
