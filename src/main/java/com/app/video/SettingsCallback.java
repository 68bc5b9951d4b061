/*
 * Copies six settings strings from the backend answer into PrefsHelper, under keys named like the
 * fields, for later screens to read. A failed call shows the no-internet notice on the splash
 * screen.
 */
package com.app.video;

import com.dalrera.spotlight.Activity.SplashActivity;
import com.dalrera.spotlight.Model.Data_model;
import com.dalrera.spotlight.Model.Root_model;
import com.p7700g.video.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the backend's settings under their own names; without an answer it says there is no
 * connection.
 */
public final class SettingsCallback implements Callback<Root_model> {
    public final SplashActivity activity;

    public SettingsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Root_model> call, Response<Root_model> response) {
        Root_model body = response.body();
        // An empty answer stores nothing and shows no notice, so earlier stored values stay.
        if (body == null || body.getData() == null) {
            return;
        }
        Data_model settings = body.getData();
        PrefsHelper.putString("telegramlink", settings.getTelegramlink());
        PrefsHelper.putString("support", settings.getSupport());
        PrefsHelper.putString("condition", settings.getCondition());
        PrefsHelper.putString("manual", settings.getManual());
        PrefsHelper.putString("upiid", settings.getUpiid());
        PrefsHelper.putString("upiname", settings.getUpiname());
    }

    @Override
    public void onFailure(Call<Root_model> call, Throwable throwable) {
        // The notice is skipped once the splash screen is finishing, so nothing is shown over a
        // closing screen.
        if (!activity.isFinishing()) {
            PrefsHelper.showNoInternet(activity);
        }
    }
}
