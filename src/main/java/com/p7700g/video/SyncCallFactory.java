package com.p7700g.video;

/**
 * Makes call wrappers that deliver their callbacks on the calling thread.
 */
public final class SyncCallFactory extends CallWrapper.Factory {
    public static final SyncCallFactory INSTANCE = new SyncCallFactory();
}
