package com.p7700g.video;

/**
 * A media input; its Factory makes them.
 */
public interface MediaInput {

    interface Factory {
    }
}
