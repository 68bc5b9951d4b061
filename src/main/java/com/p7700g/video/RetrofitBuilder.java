/*
 * Builder gathers a base URL and an OkHttpClient on a Retrofit.Builder that already has a Gson
 * converter and the platform's callback executor; build wraps the finished Retrofit, and create
 * makes the SeasonApi from it.
 */
package com.p7700g.video;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson for SeasonApi. Callbacks run on the main thread.
 */
public final class RetrofitBuilder {
    public final Retrofit retrofit;

    public RetrofitBuilder(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** The SeasonApi of this base URL. */
    public Object create() {
        return retrofit.create(SeasonApi.class);
    }

    public static final class Builder {
        public final Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Platform.PLATFORM.defaultCallbackExecutor());

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder client(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        /**
         * Call baseUrl before this, since Retrofit's build throws when no base URL was set.
         */
        public RetrofitBuilder build() {
            return new RetrofitBuilder(builder.build());
        }
    }
}
