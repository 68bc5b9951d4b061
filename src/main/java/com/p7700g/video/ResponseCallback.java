package com.p7700g.video;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback that hands on the answer as an ApiResponse and the failure as its cause.
 */
public abstract class ResponseCallback<T> implements Callback<T> {

    public abstract void onResponse(ApiResponse response);

    public abstract void onFailure(Throwable throwable);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onResponse(new ApiResponse(response));
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        onFailure(throwable);
    }
}
