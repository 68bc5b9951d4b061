package com.p7700g.video;

/**
 * The value a cache entry holds.
 */
public final class EntryValue {
    public final byte[] data;

    public EntryValue(byte[] data) {
        this.data = data;
    }
}
