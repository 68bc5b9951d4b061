package com.p7700g.video;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Makes call wrappers that deliver their callbacks through the given executor.
 */
public final class ExecutorCallFactory extends CallWrapper.Factory {
    public final Executor delegate;

    public ExecutorCallFactory(Executor delegate) {
        this.delegate = delegate;
    }

    /** A call whose results are handed on through the executor. */
    public static final class AdaptedCall<T> implements ApiCall<T> {
        public final Executor executor;
        public final PendingCall<T> call;

        public AdaptedCall(Executor executor, PendingCall<T> call) {
            this.executor = executor;
            this.call = call;
        }

        @Override
        public void enqueue(Consumer<T> onResult) {
            call.enqueue(result -> executor.execute(() -> onResult.accept(result)));
        }
    }
}
