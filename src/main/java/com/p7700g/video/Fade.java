/*
 * Fades a view in or out as a visibility transition by animating its transition alpha.
 * createFadeAnimator sets the start alpha at once and animates toward the end alpha.
 * FadeAnimatorListener puts the view on a hardware layer for the run when it draws overlapping
 * content, and when the animation ends it puts alpha back to 1 and removes any layer it added.
 */
package com.p7700g.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class Fade extends VisibilityTransition {

    public static final class FadeAnimatorListener extends AnimatorListenerAdapter {
        public boolean layerChanged = false;
        public final View view;

        public FadeAnimatorListener(View view) {
            this.view = view;
        }

        @Override

        public void onAnimationStart(Animator animator) {
            // Only views without a layer are switched, and layerChanged records the switch so that
            // onAnimationEnd removes only a layer this listener added.
            if (ViewCompat.hasOverlappingRendering(this.view) && this.view.getLayerType() == View.LAYER_TYPE_NONE) {
                this.layerChanged = true;
                this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override

        public void onAnimationEnd(Animator animator) {
            ViewAlphaHelper.IMPL.setTransitionAlpha(this.view, 1.0f);
            if (this.layerChanged) {
                this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    public Fade(int mode) {
        // -4 clears only the two lowest bits, so any higher bit throws: mode 3 passes and mode 4
        // fails.
        if ((mode & (-4)) != 0) {
            throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
        }
        this.mode = mode;
    }

    @Override

    public void captureStartValues(TransitionState transitionState) {
        captureVisibility(transitionState);
        transitionState.values.put("android:fade:transitionAlpha", Float.valueOf(ViewAlphaHelper.IMPL.getTransitionAlpha(transitionState.view)));
    }

    public final ObjectAnimator createFadeAnimator(View view, float startAlpha, float endAlpha) {
        // Equal alphas give no animator, so callers must handle a null result.
        if (startAlpha == endAlpha) {
            return null;
        }
        // The start alpha is applied before the animator is built, so the view shows that alpha at
        // once, even before the animation begins.
        ViewAlphaHelper.IMPL.setTransitionAlpha(view, startAlpha);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ViewAlphaHelper.TRANSITION_ALPHA, new float[]{endAlpha});
        animator.addListener(new FadeAnimatorListener(view));
        addTransitionListener(new FadeTransitionListener(view));
        return animator;
    }

}
