package com.p7700g.video;

/**
 * Gives an object when asked.
 */
public interface Provider {
    Object get();
}
