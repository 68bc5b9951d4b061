package com.p7700g.video;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View facts that the transitions ask for, and the animators running on views.
 */
public final class ViewSupport {
    public static final WeakHashMap<View, PropertyAnimatorHandle> animatorMap = new WeakHashMap<>();
    public static final Compat compat = new Compat();

    public static final class Compat {
        public boolean hasOverlappingRendering(View view) {
            return view.hasOverlappingRendering();
        }
    }
}
