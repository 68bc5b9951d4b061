package com.p7700g.video;

/**
 * A window's insets.
 */
public final class WindowInsetsWrapper {
}
