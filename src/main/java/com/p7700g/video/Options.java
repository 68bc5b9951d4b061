/*
 * Holds option values keyed by CacheOption and feeds them into a message digest, so equal option
 * sets give the same cache key bytes.
 */
package com.p7700g.video;

import java.security.MessageDigest;

public final class Options implements DigestKey {

    public final KeyValueArrayMap values = new KeyValueArrayMap<>();

    public Options() {

    }

    @Override
    public final void update(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.count; i++) {
            CacheOption option = (CacheOption) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            CacheOption.KeyUpdater keyUpdater = option.updater;
            // Each option's key bytes are encoded once and kept on the option, so later digests
            // reuse them.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(DigestKey.CHARSET);
            }
            keyUpdater.update(option.keyBytes, value, messageDigest);
        }
    }

    public final <T> T get(CacheOption<T> option) {
        // The containsKey check keeps a stored null apart from a missing entry: only a missing
        // entry falls back to the option's default.
        return this.values.containsKey(option) ? (T) this.values.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
