package com.p7700g.video;

import java.util.concurrent.Executor;

/**
 * Makes call wrappers that deliver their callbacks through the given executor.
 */
public final class ExecutorCallFactory extends CallWrapper.Factory {
    public final Executor delegate;

    public ExecutorCallFactory(Executor delegate) {
        this.delegate = delegate;
    }
}
