/*
 * Drives SeriesVideoPlayerActivity through one Robolectric run. It launches the player with a
 * videopath extra, fires the video view's prepared callback by hand, then taps each control in
 * turn. Along the way it checks playback, the mute volume, the lock, the resize toast, a screen
 * turn, a volume swipe and the back button. Each step works on the state the step before it left,
 * so the order of taps matters. The turned configuration comes from
 * GALVideoPlayerActivityTest.landscape.
 */
package com.dalrera.spotlight.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalrera.spotlight.Player.GALActivity.GALVideoPlayerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SeriesVideoPlayerActivityTest {

    @Test
    public void playsTheVideoPathWithItsControls() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesVideoPlayerActivity.class)
                .putExtra("videopath", "http://127.0.0.1:8089/files/episode1.mp4");
        ActivityController<SeriesVideoPlayerActivity> controller = Robolectric.buildActivity(SeriesVideoPlayerActivity.class, intent).setup();
        SeriesVideoPlayerActivity activity = controller.get();
        // Runs the tasks posted up to 100 ms ahead, so the work the activity schedules after setup
        // has happened before the video path is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowVideoView video = (ShadowVideoView) shadowOf(activity.videoView);
        assertEquals("http://127.0.0.1:8089/files/episode1.mp4", video.getVideoPath());
        // The shadow video view keeps the prepared listener without calling it, so it is invoked
        // here with a fresh MediaPlayer; the isPlaying check below depends on that call.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.videoView.isPlaying());

        activity.playPauseButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        // With a single path in the intent, next is expected to load the same episode again, and
        // the prepared callback is fired once more for that reload.
        activity.nextButton.performClick();
        assertEquals("http://127.0.0.1:8089/files/episode1.mp4", video.getVideoPath());
        video.getOnPreparedListener().onPrepared(new MediaPlayer());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 gives a non-zero level, so the checks can tell mute (0) from unmute (back to
        // 5).
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.muteButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.muteButton.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A third tap leaves the player muted, so the swipe at the end can show that raising the
        // volume clears isMuted.
        activity.muteButton.performClick();
        assertTrue(activity.isMuted);

        activity.lockButton.performClick();
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());
        activity.unlockButton.performClick();
        assertFalse(activity.isLocked);

        // turning the screen keeps this activity, so its video and position stay
        assertSame(activity, controller.configurationChange(GALVideoPlayerActivityTest.landscape(activity)).get());

        // The first resize tap after launch is expected to toast "100%", the first of the three
        // modes that GALVideoPlayerActivityTest cycles through.
        activity.resizeButton.performClick();
        assertEquals("100%", ShadowToast.getTextOfLatestToast());

        // a swipe up on the right half raises the volume and clears the mute
        View screen = activity.mainLayout;
        View.OnTouchListener touch = shadowOf(screen).getOnTouchListener();
        // x at 75% of the width puts the finger on the right half. The finger moves from 80% to
        // 40% of the height, an upward move of 40% of the screen, with events at +0, +50 and +60
        // ms.
        float x = screen.getWidth() * 0.75f;
        long down = SystemClock.uptimeMillis();
        touch.onTouch(screen, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, screen.getHeight() * 0.8f, 0));
        touch.onTouch(screen, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, screen.getHeight() * 0.4f, 0));
        touch.onTouch(screen, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, screen.getHeight() * 0.4f, 0));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertFalse(activity.isMuted);

        // Back is expected to finish the activity rather than start another screen.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
