/*
 * AutoValue value type holding an entry's source, expiry time in milliseconds and value.
 */
package com.p7700g.video;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CacheEntry {

    public abstract EntrySource getSource();

    public abstract long getExpiryMillis();

    public abstract EntryValue getValue();
}
