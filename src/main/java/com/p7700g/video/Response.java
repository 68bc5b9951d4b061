package com.p7700g.video;

/**
 * A resource that a cache holds.
 */
public interface Response<T> {
    T get();
}
