package com.p7700g.video;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The view of an action mode and the fade that shows it.
 */
public final class ActionModeHost {
    public final View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimation;

    public ActionModeHost(View actionModeView) {
        this.actionModeView = actionModeView;
    }
}
