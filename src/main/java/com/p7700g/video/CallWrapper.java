package com.p7700g.video;

/**
 * Wraps a call for its caller; Factory makes the wrappers of one platform.
 */
public interface CallWrapper {

    abstract class Factory {
    }
}
