package com.p7700g.video;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookups for bound views.
 */
public final class ViewBindings {

    /** The first view with the id below the root's children, or null. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
