package com.p7700g.video;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * A path: its start and its curve points, closed or open.
 */
public final class ShapePath {
    public final PointF start;
    public boolean closed;
    public final ArrayList<CurvePoint> vertices;

    public ShapePath(PointF start, boolean closed, ArrayList<CurvePoint> vertices) {
        this.start = start;
        this.closed = closed;
        this.vertices = vertices;
    }

    public void moveTo(float x, float y) {
        start.set(x, y);
    }
}
