package com.p7700g.video;

import android.view.View;

/**
 * At the end of a fade, gives the view back its full transition alpha.
 */
public final class FadeTransitionListener implements VisibilityTransition.TransitionListener {
    public final View view;

    public FadeTransitionListener(View view) {
        this.view = view;
    }

    @Override
    public void onTransitionEnd() {
        ViewAlphaHelper.IMPL.setTransitionAlpha(view, 1.0f);
    }
}
