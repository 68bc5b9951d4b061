/*
 * Holds what a visibility transition needs: its mode, which defaults to both directions, its end
 * listeners, and a capture of a view's visibility and parent.
 */
package com.p7700g.video;

import java.util.ArrayList;

/**
 * A transition of views that appear or disappear. mode says which: 1 in, 2 out, 3 both.
 */
public abstract class VisibilityTransition {
    public int mode = 3;
    public final ArrayList<TransitionListener> listeners = new ArrayList<>();

    public interface TransitionListener {
        void onTransitionEnd();
    }

    public void captureVisibility(TransitionState state) {
        // Stores the view's visibility as a boxed int and its current parent under the
        // android:visibility: keys in the state's map.
        state.values.put("android:visibility:visibility", state.view.getVisibility());
        state.values.put("android:visibility:parent", state.view.getParent());
    }

    public abstract void captureStartValues(TransitionState state);

    public void addTransitionListener(TransitionListener listener) {
        // Listeners are kept in the order they were added, and adding the same listener twice
        // stores it twice.
        listeners.add(listener);
    }
}
