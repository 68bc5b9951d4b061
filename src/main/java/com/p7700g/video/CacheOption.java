package com.p7700g.video;

import java.security.MessageDigest;

/**
 * One option of Options: its key, its default and how a set value goes into a digest.
 */
public final class CacheOption<T> {
    public final String key;
    public final T defaultValue;
    public final KeyUpdater<T> updater;
    /** The key's bytes, made on first use. */
    public byte[] keyBytes;

    public CacheOption(String key, T defaultValue, KeyUpdater<T> updater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    public interface KeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheOption && key.equals(((CacheOption<?>) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
