package com.p7700g.video;

/**
 * Decides how a failed load is retried.
 */
public interface LoadErrorPolicy {
}
