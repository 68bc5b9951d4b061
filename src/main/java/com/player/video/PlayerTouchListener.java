package com.player.video;

import android.view.MotionEvent;
import android.view.View;

import com.dalrera.spotlight.Activity.SeriesVideoPlayerActivity;

/**
 * Feeds the series player's touches to its gesture detector. When the finger lifts, the overlays
 * go away and the next swipe takes its brightness and volume baselines anew.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final SeriesVideoPlayerActivity activity;

    public PlayerTouchListener(SeriesVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.savedBrightness = -1;
            activity.savedVolume = -1;
            activity.brightnessBar.setVisibility(View.GONE);
            activity.volumeBar.setVisibility(View.GONE);
            activity.centerIcon.setVisibility(View.GONE);
            activity.centerText.setVisibility(View.GONE);
        }
        return true;
    }
}
