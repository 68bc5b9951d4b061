/*
 * Exposes a View's transition alpha as an animatable Property. Both get and set go through Impl,
 * which uses the view's transitionAlpha on Android 10 (API 29) and later and its plain alpha
 * before that.
 */
package com.p7700g.video;

import android.os.Build;
import android.util.Property;
import android.view.View;

/**
 * A view's transition alpha: its own alpha of a transition (API 29 and on), else its alpha.
 */
public final class ViewAlphaHelper {
    /**
     * A single stateless Impl serves every get and set of the property.
     */
    public static final Impl IMPL = new Impl();

    /**
     * Float.class is the property's value type and "transitionAlpha" is only its label, so
     * animators can drive it with boxed floats.
     */
    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "transitionAlpha") {
        @Override
        public Float get(View view) {
            return IMPL.getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            IMPL.setTransitionAlpha(view, alpha);
        }
    };

    public static final class Impl {
        public float getTransitionAlpha(View view) {
            // Below Q the transition reads the view's real alpha, and setTransitionAlpha below
            // overwrites it.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? view.getTransitionAlpha() : view.getAlpha();
        }

        public void setTransitionAlpha(View view, float alpha) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.setTransitionAlpha(alpha);
            } else {
                view.setAlpha(alpha);
            }
        }
    }
}
