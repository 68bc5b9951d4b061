/*
 * Tests GALVideoPlayerActivity on a playlist of three videos opened at index 2. It covers playback
 * and wrap-around, shuffle keeping the current video, the menu and control buttons, and swipe
 * gestures. open() builds the activity, idles the looper and fires the prepared callback through
 * prepare(). It also keeps the controller in a field for the rotation check. landscape() is public
 * and static, so SeriesVideoPlayerActivityTest reuses it.
 */
package com.dalrera.spotlight.Player.GALActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrera.spotlight.R;
import com.gallery.video.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GALVideoPlayerActivityTest {

    /**
     * Set by each open() call; it is kept so a test can apply a configuration change to the same
     * activity.
     */
    private ActivityController<GALVideoPlayerActivity> controller;

    /** Opens the player on three videos at index 2 and lets the delayed load and preparation run. */
    private GALVideoPlayerActivity open() {
        ArrayList<Video> list = new ArrayList<>();
        // Each video gets fixed name, path, size, duration and date values, so the info dialog's
        // fields can be checked against them.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            Video video = new Video();
            video.name = name;
            video.path = "/sdcard/Movies/" + name;
            video.size = "1 MB";
            video.duration = "00:01:00";
            video.date = "2024-01-01 10:00";
            list.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GALVideoPlayerActivity.class)
                .putExtra("list", list).putExtra("position", 2);
        controller = Robolectric.buildActivity(GALVideoPlayerActivity.class, intent).setup();
        GALVideoPlayerActivity activity = controller.get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        prepare(activity);
        return activity;
    }

    static void prepare(GALVideoPlayerActivity activity) {
        // The shadow video view stores the prepared listener without calling it; calling it with a
        // fresh MediaPlayer makes the activity treat the video as ready.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    private static String path(GALVideoPlayerActivity activity) {
        return ((ShadowVideoView) shadowOf(activity.videoView)).getVideoPath();
    }

    @Test
    public void playsFromPositionWrapsAndKeepsTheVideoOnShuffle() {
        GALVideoPlayerActivity activity = open();
        assertEquals("/sdcard/Movies/c.mp4", path(activity));
        assertEquals("c.mp4", activity.titleText.getText());
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());

        // Next from index 2 wraps to index 0 (a.mp4), and previous from 0 wraps back to 2 (c.mp4).
        activity.nextButton.performClick();
        assertEquals("/sdcard/Movies/a.mp4", path(activity));
        activity.previousButton.performClick();
        assertEquals("/sdcard/Movies/c.mp4", path(activity));

        // A first shuffle tap keeps c.mp4 as the current item. A second tap keeps it too and puts
        // the list back in a, b order.
        activity.shuffleButton.performClick();
        assertEquals("/sdcard/Movies/c.mp4", activity.playlist.get(activity.currentIndex).path);
        activity.shuffleButton.performClick();
        assertEquals("/sdcard/Movies/c.mp4", activity.playlist.get(activity.currentIndex).path);
        assertEquals("/sdcard/Movies/a.mp4", activity.playlist.get(0).path);
        assertEquals("/sdcard/Movies/b.mp4", activity.playlist.get(1).path);

        activity.playPauseButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuAndControlButtonsChangeThePlayer() {
        GALVideoPlayerActivity activity = open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        activity.speedButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.speed15).performClick();
        assertEquals(1.5f, activity.playbackSpeed, 0f);

        activity.infoButton.performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("c.mp4", ((TextView) info.findViewById(R.id.tvFile)).getText());
        assertEquals("2024-01-01 10:00", ((TextView) info.findViewById(R.id.tvDate)).getText());
        info.findViewById(R.id.tvClose).performClick();
        assertFalse(info.isShowing());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.muteButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.muteButton.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.nightModeButton.performClick();
        // Night mode sets the window brightness to 0.
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);

        activity.lockButton.performClick();
        assertTrue(activity.locked);
        assertEquals(View.VISIBLE, activity.unlockButton.getVisibility());
        activity.unlockButton.performClick();
        assertFalse(activity.locked);
        assertEquals(View.GONE, activity.unlockButton.getVisibility());

        // Three taps toast the three modes in this order and leave resizeMode back at 0, so the
        // cycle has three steps.
        String[] modes = {"100%", "Fit to Screen", "Crop"};
        for (String mode : modes) {
            activity.resizeButton.performClick();
            assertEquals(mode, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, activity.resizeMode);

        // The rotation button requests landscape. Applying a landscape configuration then returns
        // the same activity, so it was not recreated.
        activity.rotationButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // the turn keeps this activity, so its video and position stay
        assertSame(activity, controller.configurationChange(landscape(activity)).get());
    }

    @Test
    public void swipesSetBrightnessVolumeAndPosition() {
        GALVideoPlayerActivity activity = open();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Setting the VideoView's private mCanSeekForward flag makes canSeekForward() report true
        // for the seek swipe below.
        ReflectionHelpers.setField(activity.videoView, "mCanSeekForward", true);
        int width = activity.mainLayout.getWidth();
        int height = activity.mainLayout.getHeight();

        // A swipe on the left quarter, upward by half the height (from 80% to 30%), is expected to
        // raise brightness above 0.5.
        swipe(activity.mainLayout, width / 4f, height * 0.8f, width / 4f, height * 0.3f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);

        // Starting from volume 1, the same upward swipe on the right side is expected to reach the
        // stream's maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        swipe(activity.mainLayout, width * 0.75f, height * 0.8f, width * 0.75f, height * 0.3f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A horizontal swipe at mid height, from 20% to 80% of the width, moves 60% of the width.
        // It is expected to seek to at least 700.
        swipe(activity.mainLayout, width * 0.2f, height / 2f, width * 0.8f, height / 2f);
        assertTrue(activity.videoView.getCurrentPosition() >= 700);
    }

    public static Configuration landscape(Activity activity) {
        // Copies the current configuration so the other fields stay as they were. The width is set
        // to the height + 1 so the screen is wider than tall, matching the landscape orientation.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        configuration.screenWidthDp = configuration.screenHeightDp + 1;
        return configuration;
    }

    /** A finger down at one point, moved to the other and lifted, through the view's touch listener. */
    static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        // All three events share one down time, with the move at +50 ms and the lift at +60 ms,
        // and go straight to the view's listener.
        long down = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        listener.onTouch(view, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        listener.onTouch(view, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
