/*
 * Corner sizing that returns one stored size whatever bounds are passed, with value equality on
 * that size.
 */
package com.p7700g.video;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A corner size that is the same for any bounds.
 */
public final class FixedCornerSize implements CornerSizing {

    public final float cornerSize;

    public FixedCornerSize(float size) {
        cornerSize = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return cornerSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }

        final FixedCornerSize that = (FixedCornerSize) o;
        // Compared with ==, so two NaN sizes are unequal unless they are the same object.
        return cornerSize == that.cornerSize;
    }

    @Override
    public int hashCode() {
        // Hashes the size boxed in a one-element array.
        return Arrays.hashCode(new Object[]{cornerSize});
    }
}
