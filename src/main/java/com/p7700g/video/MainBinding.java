package com.p7700g.video;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The inflated activity_main of the player's entry screen.
 */
public final class MainBinding {
    public final DrawerLayout root;

    public MainBinding(DrawerLayout root) {
        this.root = root;
    }
}
