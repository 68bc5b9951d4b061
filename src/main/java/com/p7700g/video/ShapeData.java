package com.p7700g.video;

/**
 * A shape's data: its corner radius.
 */
public final class ShapeData {
    public final AnimatableFloatValue cornerRadius;

    public ShapeData(AnimatableFloatValue cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
