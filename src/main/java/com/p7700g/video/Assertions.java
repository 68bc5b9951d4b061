package com.p7700g.video;

import android.content.Intent;

import com.app.video.AppState;
import com.dalrera.spotlight.Activity.MainActivity;
import com.dalrera.spotlight.Activity.MainOptionStarter;
import com.dalrera.spotlight.Activity.SplashActivity;
import com.dalrera.spotlight.Model.Root_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device registration's answer: a token is kept as "Maintoken" and the streaming side opens;
 * a refusal or a failure goes on to the main options. Also holds checkNotNull.
 */
public final class Assertions implements Callback<Root_model> {

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    @Override
    public void onResponse(Call<Root_model> call, Response<Root_model> response) {
        SplashActivity activity = (SplashActivity) AppState.context;
        Root_model body = response.body();
        if (body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null) {
            PrefsHelper.putString("Maintoken", body.getData().getDevice_token());
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            new MainOptionStarter(activity).run();
        }
    }

    @Override
    public void onFailure(Call<Root_model> call, Throwable throwable) {
        new MainOptionStarter((SplashActivity) AppState.context).run();
    }
}
