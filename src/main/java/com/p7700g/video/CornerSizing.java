package com.p7700g.video;

import android.graphics.RectF;

/**
 * The size of a shape's corner for the shape's bounds.
 */
public interface CornerSizing {
    float getCornerSize(RectF bounds);
}
