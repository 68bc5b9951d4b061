package com.app.video;

/**
 * The launch screen's dialog theme; none is set, so dialogs take the app theme.
 */
public final class ThemeHolder {
    public static Object theme;
}
