package com.p7700g.video;

import java.util.function.Consumer;

/**
 * A call whose result arrives later, on whatever thread it completes on.
 */
public interface PendingCall<T> {
    void enqueue(Consumer<T> onResult);
}
