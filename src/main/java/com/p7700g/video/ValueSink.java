package com.p7700g.video;

/**
 * Where a ValueHandler writes values.
 */
public interface ValueSink {
}
