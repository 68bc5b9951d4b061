/*
 * Retrofit callback on Response values that also builds OkHttp Requests from Options.
 */
package com.p7700g.video;

import okhttp3.Request;
import retrofit2.Callback;
import retrofit2.Response;

public interface ResponseMapper<T> extends Callback<Response<T>> {
    Request toRequest(Options options);
}
