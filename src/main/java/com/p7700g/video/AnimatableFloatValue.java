package com.p7700g.video;

/**
 * A float of a shape that can be animated.
 */
public final class AnimatableFloatValue {
    public final float initial;

    public AnimatableFloatValue(float initial) {
        this.initial = initial;
    }

    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new BaseKeyframeAnimation<>(initial);
    }
}
