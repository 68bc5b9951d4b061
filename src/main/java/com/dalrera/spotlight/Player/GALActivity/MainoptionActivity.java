/*
 * Shows a menu screen whose three buttons each open one destination: the video player screen, the
 * blog screen, or a privacy policy page in an external browser.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

public class MainoptionActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainoption);

        findViewById(R.id.videoplayer).setOnClickListener(view -> {
            Intent intent = new Intent(MainoptionActivity.this, MainActivityPlayer.class);
            startActivity(intent);
        });

        findViewById(R.id.blogs).setOnClickListener(view -> {
            Intent intent = new Intent(MainoptionActivity.this, BlogActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.privacypolicys).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/2024/03/privacy-policy.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pins the view intent to a single browser package, so if that package is missing,
            // startActivity throws ActivityNotFoundException instead of offering another browser.
            intent.setPackage("com.android.chrome");
            startActivity(intent);
        });
    }
}
