package com.common.video;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalrera.spotlight.Player.GALActivity.GALVideoPlayerActivity;

/**
 * Gestures of the gallery player: a tap shows or hides the controls, a sideways swipe seeks, an
 * upward or downward swipe sets the brightness on the left half and the volume on the right half.
 * Nothing reacts while the player is locked.
 */
public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GALVideoPlayerActivity activity;

    public VideoGestureListener(GALVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (!activity.locked) {
            activity.showControls(activity.controlsLayout.getVisibility() != View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        if (activity.locked || start == null) {
            return false;
        }
        View screen = activity.mainLayout;
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            activity.seekBySteps(distanceX < 0);
        } else if (start.getX() < screen.getWidth() / 2f) {
            activity.adjustByGesture(1, (start.getY() - current.getY()) / screen.getHeight());
        } else {
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            activity.adjustByGesture(2, (start.getY() - current.getY()) / screen.getHeight());
        }
        return true;
    }
}
