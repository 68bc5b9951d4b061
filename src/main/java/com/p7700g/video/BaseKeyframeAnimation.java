/*
 * Holds one value and tells every registered listener after each setValue; listeners learn only
 * that it changed and read it back through getValue.
 */
package com.p7700g.video;

import java.util.ArrayList;

/**
 * An animated value; its listeners hear of each change.
 */
public class BaseKeyframeAnimation<K, A> {
    public final ArrayList<AnimationListener> listeners = new ArrayList<>();
    public A value;

    public BaseKeyframeAnimation(A value) {
        this.value = value;
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public A getValue() {
        return value;
    }

    /**
     * The value is stored before listeners are told, and a value equal to the old one still
     * notifies.
     */
    public void setValue(A value) {
        this.value = value;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }
}
