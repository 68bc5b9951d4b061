package com.p7700g.video;

import android.graphics.PointF;

/**
 * A point of a path and the two control points of the curves on either side of it.
 */
public final class CurvePoint {
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();
    public final PointF vertex = new PointF();
}
