/*
 * Rounds the sharp corners of a shape path by a radius taken from an animated roundness value, for
 * Lottie drawing. The constructor builds that animation from the shape's corner radius, hands it
 * to the layer and listens to it, so each change invalidates the drawable and a redraw follows.
 * modifyPath first counts how many output points the rounded path needs, then fills a cached
 * ShapePath of that size, replacing each sharp corner with two points joined by a curve. The
 * returned path is that cache and is overwritten by the next call.
 */
package com.p7700g.video;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class CornerRoundModifier implements PathContent, BaseKeyframeAnimation.AnimationListener {
    /**
     * Reused across calls and rebuilt only when the needed point count changes.
     */
    public ShapePath cachedPath;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<Float, Float> roundness;

    public CornerRoundModifier(LottieDrawable drawable, BaseLayer layer, ShapeData shape) {
        this.drawable = drawable;
        this.roundness = shape.cornerRadius.createAnimation();
        layer.addAnimation(this.roundness);
        this.roundness.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public ShapePath modifyPath(ShapePath pathData) {
        ArrayList<CurvePoint> pathDataVertices = pathData.vertices;
        // Paths with two or fewer vertices, or a roundness of exactly 0, come back unchanged as
        // the same object.
        if (pathDataVertices.size() <= 2) {
            return pathData;
        }
        float roundedness = this.roundness.getValue().floatValue();
        if (roundedness == 0.0f) {
            return pathData;
        }
        boolean closed = pathData.closed;
        int shapeCurveCount = 0;
        // Count output curves: each corner that gets rounded needs two
        for (int i = pathDataVertices.size() - 1; i >= 0; i--) {
            CurvePoint currentVertex = pathDataVertices.get(i);
            CurvePoint previousVertex = pathDataVertices.get(wrapIndex(i - 1, pathDataVertices.size()));
            // A corner counts as sharp when the control points on both sides sit exactly on its
            // vertex; for vertex 0 of an open path the corner is the path's start point rather
            // than the last vertex.
            PointF vertex = (i != 0 || closed) ? previousVertex.vertex : pathData.start;
            PointF previousOutPoint = (i != 0 || closed) ? previousVertex.controlPoint2 : vertex;
            PointF nextInPoint = currentVertex.controlPoint1;
            boolean isSinglePointClosedContour = !pathData.closed && i == 0 && i == pathDataVertices.size() - 1;
            if (!previousOutPoint.equals(vertex) || !nextInPoint.equals(vertex) || isSinglePointClosedContour) {
                shapeCurveCount++;
            } else {
                shapeCurveCount += 2;
            }
        }
        ShapePath shapePath = this.cachedPath;
        // Three sharp corners out of four, for example, give 3 × 2 + 1 = 7 points; a cache sized
        // for any other count is replaced with fresh points.
        if (shapePath == null || shapePath.vertices.size() != shapeCurveCount) {
            ArrayList<CurvePoint> vertices = new ArrayList<>(shapeCurveCount);
            for (int j = 0; j < shapeCurveCount; j++) {
                vertices.add(new CurvePoint());
            }
            this.cachedPath = new ShapePath(new PointF(0.0f, 0.0f), false, vertices);
        }
        ShapePath roundedShape = this.cachedPath;
        roundedShape.closed = closed;
        roundedShape.moveTo(pathData.start.x, pathData.start.y);
        ArrayList<CurvePoint> roundedVertices = roundedShape.vertices;
        boolean sourceClosed = pathData.closed;
        int vertexCount = 0;
        int i = 0;
        while (i < pathDataVertices.size()) {
            CurvePoint v2 = pathDataVertices.get(i);
            CurvePoint v1 = pathDataVertices.get(wrapIndex(i - 1, pathDataVertices.size()));
            CurvePoint v0 = pathDataVertices.get(wrapIndex(i - 2, pathDataVertices.size()));
            PointF point = (i != 0 || sourceClosed) ? v1.vertex : pathData.start;
            PointF previousOutPoint = (i != 0 || sourceClosed) ? v1.controlPoint2 : point;
            PointF c0 = v0.vertex;
            PointF nextInPoint = v2.controlPoint1;
            boolean isSinglePointClosedContour = !pathData.closed && i == 0 && i == pathDataVertices.size() - 1;
            if (previousOutPoint.equals(point) && nextInPoint.equals(point) && !isSinglePointClosedContour) {
                float dx0 = point.x - c0.x;
                float dy0 = point.y - c0.y;
                float dx1 = v2.vertex.x - point.x;
                float dy1 = v2.vertex.y - point.y;
                float d0 = (float) Math.hypot(dx0, dy0);
                float d1 = (float) Math.hypot(dx1, dy1);
                // Arc length along each edge as a fraction of that edge: roundness 10 on an edge
                // of length 40 gives 0.25, while on an edge of 15 it gives 0.67 and is capped to
                // 0.5; a zero-length edge divides to infinity and also caps to 0.5.
                float d0ClampedRound = Math.min(roundedness / d0, 0.5f);
                float d1ClampedRound = Math.min(roundedness / d1, 0.5f);
                float c0x = MathUtils.lerp(c0.x, point.x, d0ClampedRound, point.x);
                float c0y = MathUtils.lerp(c0.y, point.y, d0ClampedRound, point.y);
                float c1x = MathUtils.lerp(v2.vertex.x, point.x, d1ClampedRound, point.x);
                float c1y = MathUtils.lerp(v2.vertex.y, point.y, d1ClampedRound, point.y);
                // Arc control points, each moved 0.5519 of the way from its arc endpoint toward
                // the original corner.
                float r0x = c0x - (c0x - point.x) * 0.5519f;
                float r0y = c0y - (c0y - point.y) * 0.5519f;
                float r1x = c1x - (c1x - point.x) * 0.5519f;
                float r1y = c1y - (c1y - point.y) * 0.5519f;
                // The previous output point ends where the arc starts, and the next one begins
                // where it ends; at vertexCount 0 the previous slot wraps to the last point.
                CurvePoint beforeArc = roundedVertices.get(wrapIndex(vertexCount - 1, roundedVertices.size()));
                CurvePoint arcEnd = roundedVertices.get(vertexCount);
                beforeArc.controlPoint2.set(c0x, c0y);
                beforeArc.vertex.set(c0x, c0y);
                // When the first corner is rounded, the path begins at the arc's start point
                // instead of the start set above.
                if (i == 0) {
                    roundedShape.moveTo(c0x, c0y);
                }
                arcEnd.controlPoint1.set(r0x, r0y);
                vertexCount++;
                CurvePoint arcStart = roundedVertices.get(vertexCount);
                arcEnd.controlPoint2.set(r1x, r1y);
                arcEnd.vertex.set(c1x, c1y);
                arcStart.controlPoint1.set(c1x, c1y);
            } else {
                // A kept corner uses one output point: the previous one ends on the corner vertex,
                // and the current one's incoming control is set from the next vertex.
                CurvePoint beforeSegment = roundedVertices.get(wrapIndex(vertexCount - 1, roundedVertices.size()));
                CurvePoint segmentEnd = roundedVertices.get(vertexCount);
                beforeSegment.controlPoint2.set(v1.vertex.x, v1.vertex.y);
                beforeSegment.vertex.set(v1.vertex.x, v1.vertex.y);
                segmentEnd.controlPoint1.set(v2.vertex.x, v2.vertex.y);
            }
            vertexCount++;
            i++;
        }
        return roundedShape;
    }

    // Floor modulo: the result always has the sign of size
    public static int wrapIndex(int index, int size) {
        // Java's / truncates toward zero, so for index -1 and size 5 the quotient is 0; the signs
        // differ and 5 × 0 ≠ -1, so the quotient drops to -1 and the result is -1 + 5 = 4.
        int result = index / size;
        boolean roundDown = (index ^ size) < 0 && size * result != index;
        return index - (roundDown ? result - 1 : result) * size;
    }
}
