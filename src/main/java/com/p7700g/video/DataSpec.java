/*
 * Carries the parameters of one load, from the URI, request method, body and headers to the byte
 * range, key, flags and custom data; every field is final and set by the one constructor.
 */
package com.p7700g.video;

import android.net.Uri;

import java.util.Map;

/**
 * Which bytes to load: the URI, the request method, body and headers, and the range.
 */
public final class DataSpec {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;
    public final Object customData;

    /**
     * The array and map are kept as given, so changing httpBody or httpRequestHeaders afterwards
     * changes this spec as well.
     */
    public DataSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders,
                    long position, long length, String key, int flags, Object customData) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.customData = customData;
    }
}
