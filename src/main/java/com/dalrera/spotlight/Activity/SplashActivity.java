/*
 * Splash screen that queues a remote settings request, then either shows a blocking dialog when
 * developer options are on or requests the runtime permissions chosen for the device's API level.
 * The settings request is queued before that check, so it is sent in both cases. proceed()
 * branches on the stored device token. With a token, registerDeviceToken sends it to the server
 * through the static AppState. Without one, MainOptionOpener is posted to switch to the main
 * options screen and close this one.
 */
package com.dalrera.spotlight.Activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.p7700g.video.ActivityHost;
import com.app.video.AppState;
import com.p7700g.video.Assertions;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.HttpClientProvider;
import com.app.video.PermissionCallback;
import com.app.video.PermissionGroups;
import com.app.video.PermissionRequest;
import com.app.video.PermissionRequester;
import com.p7700g.video.PrefsHelper;
import com.app.video.RationaleHandler;
import com.p7700g.video.RetrofitBuilder;
import com.p7700g.video.SeasonApi;
import com.app.video.SettingsCallback;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SplashActivity extends BaseActivity {
   /**
    * Kept as a field so the exit listener can dismiss it.
    */
   public Dialog dialog=null;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        dialog = new Dialog(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current attributes so that only width and height change when they are applied
        // after the content view is set.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the exit button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.developer_option);

        dialog.getWindow().setAttributes(layoutParams);
        LinearLayout exit = dialog.findViewById(R.id.exit);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.baseUrl(getString(R.string.commn_url2));
        builder.client(HttpClientProvider.getClient());
        RetrofitBuilder retrofit = builder.build();
        ((SeasonApi) retrofit.create()).getSettings("10N").enqueue(new SettingsCallback(this));



        // The value defaults to 0 when the setting is absent, which counts as off.
        boolean isDevoptionOn = Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;

        // Block the app while developer options are enabled
        if (isDevoptionOn) {
            dialog.show();
        } else {

ActivityHost host = new ActivityHost(this);

    int version = Build.VERSION.SDK_INT;
    // TIRAMISU is API 33, so API 34 uses modernPermissions and API 32 uses legacyPermissions.
    String[] permArray = version >= Build.VERSION_CODES.TIRAMISU
            ? PermissionGroups.modernPermissions
            : PermissionGroups.legacyPermissions;

    List<String> permList = Arrays.asList(permArray);
    ArrayList<String> perms = new ArrayList<>(permList);
    HashSet<String> set = new HashSet<>(perms);

    HashSet<String> optional = new HashSet<>();

    boolean grantBackground = true;
    // Background location depends on device and target level. On API 30+ with target 30+, it is
    // dropped from the set and the flag stays true. On API 29, or API 30+ with a lower target, it
    // stays in the set with the flag false. Below 29, it moves to optional with the flag false. If
    // it is absent, the flag is false.
    if (set.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
        int targetSdk = getApplicationInfo().targetSdkVersion;
        if (version >= Build.VERSION_CODES.R && targetSdk >= Build.VERSION_CODES.R) {
            set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        } else {
            if (version < Build.VERSION_CODES.Q) {
                set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                optional.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
            grantBackground = false;
        }
    } else {
        grantBackground = false;
    }

    PermissionRequest request = new PermissionRequest(this, set,grantBackground, optional);
    request.callback = new PermissionCallback(host);
    PermissionRequester requester = new PermissionRequester(request);
    requester.rationale = new RationaleHandler(request);
    requester.start();





        }
    }

    /**
     * After the remote config: registers the device when the config gave its key, else opens the
     * main options.
     */
    public void proceed() {
        // Null and empty tokens both take the else branch.
        if (!TextUtils.isEmpty(PrefsHelper.getString("devicetoken"))) {
            registerDeviceToken();
        } else {
            // A Handler on the current looper runs the screen switch on a later loop turn, not
            // inside this call.
            new Handler().post(new MainOptionOpener(this));
        }
    }

    public void registerDeviceToken() {

        AppState.Listener listener = new AppState.Listener() {

        };

        // Set first because the URL lookup and the no-internet notice below read AppState.context.
        AppState.context = this;
        AppState.listener = listener;

        ConnectivityManager cm = (ConnectivityManager)
                this.getSystemService(this.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        isConnected = false;
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        if (cm.getActiveNetworkInfo() != null) {

            isConnected = cm.getActiveNetworkInfo().isConnected();
        }
        if (isConnected) {


            // Uses commn_url, unlike the commn_url2 settings call in onCreate; Assertions receives
            // the reply.
            RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
            builder.baseUrl(AppState.context.getString(R.string.commn_url));
            builder.client(HttpClientProvider.getClient());
            RetrofitBuilder retrofit = builder.build();

            ((SeasonApi) retrofit.create()).registerDevice("10", PrefsHelper.getString("devicetoken")).enqueue(new Assertions());
        } else {
            PrefsHelper.showNoInternet(AppState.context);
        }

        // Cleared on both branches, after the request is queued or the notice is shown.
        AppState.pendingRequests.clear();
        AppState.cachedItems.clear();

    }
}
