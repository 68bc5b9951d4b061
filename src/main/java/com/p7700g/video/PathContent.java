package com.p7700g.video;

/**
 * A part that changes a shape's path.
 */
public interface PathContent extends Content {
    ShapePath modifyPath(ShapePath path);
}
