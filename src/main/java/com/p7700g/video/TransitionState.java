package com.p7700g.video;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a transition captured of one view.
 */
public final class TransitionState {
    public final View view;
    public final Map<String, Object> values = new HashMap<>();

    public TransitionState(View view) {
        this.view = view;
    }
}
