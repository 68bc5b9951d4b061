/*
 * Serves as the player's entry screen. A tap on any of three images starts MainActivityPlayer with
 * an integer "tab" extra that chooses the page it opens on. Pressing back opens ExitActivity
 * instead of leaving the screen.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.Activity.ExitActivity;
import com.dalrera.spotlight.R;

/**
 * Home screen with three image buttons; one shared onClick opens MainActivityPlayer on each one's tab.
 */
public class GALPlayerHomeActivity extends BaseActivity implements View.OnClickListener {

    public ImageView videoFolderView;
    public ImageView allVideoView;
    public ImageView timelineView;
    /**
     * Holds this activity so the click handler can pass it as the intent's context. It is set in
     * onCreate before any listener is attached, so onClick never sees it unset.
     */
    public GALPlayerHomeActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player_home);
        activity = this;

        videoFolderView = findViewById(R.id.imgVideoFolder);
        allVideoView = findViewById(R.id.imgAllVideo);
        timelineView = findViewById(R.id.imgVideoTimeline);

        // The activity itself is the listener for all three images, so onClick tells them apart by
        // view id.
        videoFolderView.setOnClickListener(GALPlayerHomeActivity.this);
        allVideoView.setOnClickListener(GALPlayerHomeActivity.this);
        timelineView.setOnClickListener(GALPlayerHomeActivity.this);

    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        // The tab numbers follow the page order that MainActivityPlayer builds: 0 is All, 1 is
        // Folder and 2 is Timeline. So the folder image opens page 1, not page 0.
        switch (v.getId()) {
            case R.id.imgVideoFolder:
                intent = new Intent(activity, MainActivityPlayer.class).putExtra("tab", 1);
                break;
            case R.id.imgAllVideo:
                intent = new Intent(activity, MainActivityPlayer.class).putExtra("tab", 0);
                break;
            case R.id.imgVideoTimeline:
                intent = new Intent(activity, MainActivityPlayer.class).putExtra("tab", 2);
                break;
            // Any other view id returns early, so startActivity is never reached while intent is
            // still null.
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * super.onBackPressed is not called, so back does not finish this screen. ExitActivity is
     * started on top of it instead.
     */
    @Override
    public final void onBackPressed() {
        Intent i=new Intent(GALPlayerHomeActivity.this, ExitActivity.class);
        startActivity(i);
    }
}
