/*
 * Wires the four speed rows of the dialog to the gallery player. Each tap stores the speed on the
 * activity, applies it to a live mediaPlayer, shows it in a toast and closes the dialog.
 */
package com.common.video;

import android.app.AlertDialog;
import android.media.PlaybackParams;
import android.widget.Toast;

import com.dalrera.spotlight.Player.GALActivity.GALVideoPlayerActivity;
import com.dalrera.spotlight.R;

/**
 * The speed dialog of the gallery player: each row sets that playback speed and closes the dialog.
 */
public final class SpeedDialogCallback implements DialogHelper.DialogCallback {
    public final GALVideoPlayerActivity activity;

    public SpeedDialogCallback(GALVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogReady(AlertDialog dialog) {
        int[] rows = {R.id.speed05, R.id.speed10, R.id.speed15, R.id.speed20};
        // Speeds are matched to rows by index, so both arrays must keep the same length and order.
        float[] speeds = {0.5f, 1f, 1.5f, 2f};
        for (int i = 0; i < rows.length; i++) {
            // The speed is copied on each pass so each listener keeps its own value. The toast
            // then reads, for example, "1.5x" or "1.0x".
            float speed = speeds[i];
            dialog.findViewById(rows[i]).setOnClickListener(view -> {
                activity.playbackSpeed = speed;
                // With no player yet, only playbackSpeed is stored.
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                Toast.makeText(activity, speed + "x", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            });
        }
    }
}
