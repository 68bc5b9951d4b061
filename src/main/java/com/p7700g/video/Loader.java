package com.p7700g.video;

/**
 * Runs a period's loads until it is released.
 */
public final class Loader {
    public boolean released;

    /** Stops loading; the callback, when given, runs once released. */
    public void release(Runnable callback) {
        released = true;
        if (callback != null) {
            callback.run();
        }
    }
}
