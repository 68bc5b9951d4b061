package com.p7700g.video;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * A view animation listener whose steps do nothing unless overridden.
 */
public abstract class BaseAnimationListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
