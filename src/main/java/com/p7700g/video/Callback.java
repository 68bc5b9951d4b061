package com.p7700g.video;

/**
 * A callback with a result type and an error type.
 */
public interface Callback<T, E> {
}
