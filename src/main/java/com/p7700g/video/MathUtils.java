package com.p7700g.video;

/**
 * Interpolation.
 */
public final class MathUtils {

    /** From base, the fraction of the way from b to a. */
    public static float lerp(float a, float b, float fraction, float base) {
        return base + (a - b) * fraction;
    }
}
