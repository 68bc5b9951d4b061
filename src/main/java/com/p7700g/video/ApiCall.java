package com.p7700g.video;

import java.util.function.Consumer;

/**
 * A call as its caller sees it: the result arrives through the call's executor.
 */
public interface ApiCall<T> {
    void enqueue(Consumer<T> onResult);
}
