package com.p7700g.video;

import java.util.ArrayList;

/**
 * A drawn layer and the animations it runs.
 */
public class BaseLayer {
    public final ArrayList<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.add(animation);
    }
}
