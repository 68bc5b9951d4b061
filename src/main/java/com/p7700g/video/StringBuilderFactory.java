package com.p7700g.video;

/**
 * A StringBuilder that starts with the given text.
 */
public final class StringBuilderFactory {
    public static StringBuilder create(String text) {
        return new StringBuilder(String.valueOf(text));
    }
}
