package com.p7700g.video;

/**
 * Writes values of one kind to a ValueSink.
 */
public abstract class ValueHandler {
    public abstract void write(ValueSink out, Object value);
}
