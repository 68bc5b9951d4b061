package com.p7700g.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrera.spotlight.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The remote config: fetchAndActivate loads the backend's "remote" values (under commn_url2) and
 * keeps them; getString reads the kept ones.
 */
public final class PrefsStore {
    public final SharedPreferences values;
    public final String url;

    public PrefsStore(Context context) {
        this.values = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        this.url = context.getString(R.string.commn_url2) + "remote";
    }

    /** Completes with whether any value changed, or fails when the config can't be had. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        HttpClientProvider.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.setException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("remote config: HTTP " + response.code());
                    }
                    JsonObject fetched = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // Just the fetched config is kept: a key that it no longer has is dropped.
                    boolean changed = !values.getAll().keySet().equals(fetched.keySet());
                    SharedPreferences.Editor editor = values.edit().clear();
                    for (Map.Entry<String, JsonElement> entry : fetched.entrySet()) {
                        String value = entry.getValue().getAsString();
                        changed |= !value.equals(values.getString(entry.getKey(), null));
                        editor.putString(entry.getKey(), value);
                    }
                    editor.commit();
                    result.setResult(changed);
                } catch (Exception e) {
                    result.setException(e);
                } finally {
                    response.close();
                }
            }
        });
        return result.getTask();
    }

    /** The kept value, or "" when the config never gave it. */
    public String getString(String key) {
        return values.getString(key, "");
    }
}
