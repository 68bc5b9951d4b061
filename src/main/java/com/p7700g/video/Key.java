package com.p7700g.video;

/**
 * The key of a cached resource.
 */
public interface Key {
}
