/*
 * Builds one OkHttpClient when the class loads, with a 15-second connect timeout and a 30-second
 * read timeout, and getClient returns that same instance on every call.
 */
package com.p7700g.video;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the app's requests.
 */
public final class HttpClientProvider {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return client;
    }
}
