/*
 * Reacts to the end of a task that yields a Boolean. Success only logs the result; failure posts a
 * switch to MainoptionActivity that runs 3000 ms later and closes the current activity. Either
 * way, the stored token and domain are then copied from tokenStore into PrefsHelper, and
 * host.activity.proceed() is called.
 */
package com.p7700g.video;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalrera.spotlight.Player.GALActivity.MainoptionActivity;

public final class ConfigFetchListener implements OnCompleteListener<Boolean> {

    public final ActivityHost host;
	public final PrefsStore tokenStore;

    public ConfigFetchListener(ActivityHost host, PrefsStore tokenStore) {
        this.host = host;
        this.tokenStore = tokenStore;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // getResult is read only on this branch, because it applies only to a task that
            // succeeded.
            boolean updated = task.getResult();
            Log.d("congigser", "Config params updated: " + updated);
        } else {
            // The switch is delayed, not immediate, so the token and domain copy below and the
            // proceed call still run first on this failure path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(host.activity, MainoptionActivity.class);
                    host.activity.startActivity(intent);
                    host.activity.finish();
                }
            }, 3000);
        }

        // The copy runs whatever the task's outcome, so PrefsHelper gets the stored values even
        // when the fetch failed.
        String realToken = tokenStore.getString("real_token");
        PrefsHelper.putString("devicetoken", realToken);

        String domain = tokenStore.getString("domain_spotlight");
        PrefsHelper.putString("domain", domain);

        try {
            // If this throws, it takes the same delayed switch as a failed fetch, unless the failed
            // fetch has posted it already.
            host.activity.proceed();
        } catch (Exception ee) {
            Log.e("dasdasdasdasda", "EEE222:--  " + ee.getMessage());
            if (!task.isSuccessful()) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(host.activity, MainoptionActivity.class);
                    host.activity.startActivity(intent);
                    host.activity.finish();
                }
            }, 3000);
        }
    }
}
