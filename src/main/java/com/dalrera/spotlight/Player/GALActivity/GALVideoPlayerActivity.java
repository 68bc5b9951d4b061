/*
 * Plays a list of videos received through the launching intent, starting at the intent's position.
 * onCreate binds the views and routes the buttons to onClick, then loadVideo prepares the entry at
 * currentIndex. The prepare callback sets up the seek, volume and brightness bars and the touch
 * handling, then starts playback by clicking the play button. Completion clicks the next button,
 * so the list loops. While playing, updateProgress reposts itself on progressHandler to move the
 * seek bar and clock, and showControls fades the control bar in and schedules its fade-out on
 * hideHandler. seekBySteps and adjustByGesture are public entry points that show overlay feedback,
 * and adjustByGesture shares muted and savedVolume with the mute button.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.common.video.DialogHelper;
import com.gallery.video.Video;
import com.common.video.VideoGestureListener;
import com.common.video.VideoTouchListener;
import com.common.video.SpeedDialogCallback;
import com.common.video.VolumeSeekBarListener;
import com.p7700g.video.BaseActivity;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class GALVideoPlayerActivity extends BaseActivity implements View.OnClickListener {


    public VideoView videoView;
    public ArrayList<Video> playlist = new ArrayList<>();
    public RelativeLayout mainLayout;
    public LinearLayout controlsLayout, menuLayout;
    public MediaPlayer mediaPlayer;
    public TextView titleText;
    public ImageView backButton;
    public ImageView rotationButton;
    public ImageView menuButton;
    public ImageView pictureInPictureButton;
    public ImageView speedButton;
    public ImageView muteButton;
    public ImageView nightModeButton;
    public ImageView shuffleButton;
    public ImageView infoButton;
    public ImageView lockButton;
    public ImageView previousButton;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView resizeButton;
    public ImageView unlockButton;
    public TextView currentDurationText;
    public TextView totalDurationText;
    public ProgressBar progressBar;
    public boolean locked = false;
    public SeekBar progressSeekBar;
    public SeekBar brightnessSeekBar;
    public SeekBar volumeSeekBar;
    public ImageView centerIcon;
    public TextView centerText;
    /**
     * Runs the progress ticker; progressRunnable holds the tick most recently posted, which is
     * what pause, loadVideo and onDestroy cancel.
     */
    public final Handler progressHandler = new Handler();
    public Runnable progressRunnable;
    /**
     * Runs the delayed fade-out of the controls; hideRunnable is the pending one, and each
     * showControls call cancels it first.
     */
    public final Handler hideHandler = new Handler();
    public Runnable hideRunnable;
    public GALVideoPlayerActivity activity;
    /**
     * The resize step the next imgResize tap applies: 0 leads to the wide "100%" layout, 1 to
     * fit-to-screen, 2 back to the small "Crop" box.
     */
    public int resizeMode = 0;
    public float playbackSpeed = 1;
    public AudioManager audioManager;
    /**
     * Base volume for gesture changes; -1 means no base has been captured yet. Unmuting also
     * overwrites it with the current stream volume.
     */
    public int savedVolume = -1;
    /**
     * The stream volume when mute was last pressed; unmute brings it back.
     */
    public int volumeBeforeMute;
    public boolean muted = false;
    public boolean nightMode = false;
    public boolean shuffled = false;
    /**
     * Upper bound of the gesture volume and the multiplier adjustByGesture applies to the gesture
     * delta.
     */
    public int maxVolume;
    public Long startTime = System.currentTimeMillis();
    public Long lastTouchTime = System.currentTimeMillis();
    public GestureDetector gestureDetector;
    /**
     * Window brightness captured at the first brightness gesture; -1 means not yet captured.
     */
    public float savedBrightness = -1;
    /**
     * Index in playlist of the video on screen; previous and next wrap it around the ends of the
     * list.
     */
    public int currentIndex;
    /**
     * Path of the loaded video, used to find its new index after the playlist is shuffled or
     * restored.
     */
    public String currentPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        activity = this;

        // The playlist and the start index come from the launching intent; position falls back to
        // 0 when absent.
        playlist = (ArrayList<Video>) getIntent().getSerializableExtra("list");
        currentIndex = getIntent().getIntExtra("position", 0);

        videoView = findViewById(R.id.videoView);
        brightnessSeekBar = findViewById(R.id.sbBrightness);
        volumeSeekBar = findViewById(R.id.sbVolume);
        centerIcon = findViewById(R.id.imgCenter);
        centerText = findViewById(R.id.tvCenter);
        progressBar = findViewById(R.id.progressBar);

        controlsLayout = findViewById(R.id.llControls);
        titleText = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.imgBack);
        rotationButton = findViewById(R.id.imgRotation);
        menuButton = findViewById(R.id.imgMenu);

        menuLayout = findViewById(R.id.llMenu);
        pictureInPictureButton = findViewById(R.id.imgPictureInPicture);
        speedButton = findViewById(R.id.imgVideoSpeed);
        muteButton = findViewById(R.id.imgMute);
        nightModeButton = findViewById(R.id.imgNightMode);
        shuffleButton = findViewById(R.id.imgShuffle);
        infoButton = findViewById(R.id.imgInformation);

        mainLayout = findViewById(R.id.rlMain);
        progressSeekBar = findViewById(R.id.seekBar);
        currentDurationText = findViewById(R.id.tvCurrentDuration);
        totalDurationText = findViewById(R.id.tvTotalDuration);
        lockButton = findViewById(R.id.imgLock);
        previousButton = findViewById(R.id.imgPrevious);
        playPauseButton = findViewById(R.id.imgPlayPause);
        nextButton = findViewById(R.id.imgNext);
        resizeButton = findViewById(R.id.imgResize);
        unlockButton = findViewById(R.id.imgUnlock);

        // All overlays start hidden; the controls first appear when the first video is prepared.
        controlsLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
        centerIcon.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        backButton.setOnClickListener(this);
        rotationButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        pictureInPictureButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        resizeButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);

        // Handler() binds to the main looper here, so loadVideo runs on the UI thread 100 ms after
        // onCreate returns, not inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        }, 100);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The view is paused and dropped only if it is still playing. Both handlers are then
        // cleared, so no pending updateProgress or showControls(false) runs after destruction.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView = null;
        }

        progressHandler.removeCallbacks(progressRunnable);
        hideHandler.removeCallbacks(hideRunnable);
    }

    @SuppressLint("DefaultLocale")
    public final void loadVideo() {
        // The spinner shows and the controls stay hidden until onPrepared fires for the new path.
        progressBar.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.GONE);

        // Per-video settings go back to defaults: resize step 0, speed 1, mute flag and icon
        // cleared, night mode flag off.
        resizeMode = 0;
        playbackSpeed = 1;
        muted = false;
        muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        nightMode = false;

        Video video = playlist.get(currentIndex);
        titleText.setText(video.name);

        // Stops the previous video's progress ticker before the view switches to the new source.
        progressHandler.removeCallbacks(progressRunnable);

        currentPath = video.path;
        videoView.setVideoPath(currentPath);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The prepared player is stored in a public field; each load replaces it.
                mediaPlayer = mp;
                progressBar.setVisibility(View.GONE);
                showControls(true);

                currentDurationText.setText("00:00:00");
                // Splits milliseconds into hours, minutes within the hour and seconds within the
                // minute; e.g. 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s,
                // shown as 01:02:05.
                totalDurationText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getDuration()), TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getDuration())), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));
                progressSeekBar.setProgress(videoView.getCurrentPosition());
                // The seek bar's range is the duration in milliseconds, so progress and playback
                // position share units.
                progressSeekBar.setMax(videoView.getDuration());
                progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // fromUser filters out the setProgress calls from updateProgress, which
                        // would otherwise seek the video to its own position on every tick.
                        if (videoView != null && fromUser) {
                            videoView.seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                volumeSeekBar.setKeyProgressIncrement(1);
                // The volume bar runs from 0 to the music stream's maximum in single steps and
                // starts at the current level.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(activity));

                // The brightness bar spans 0 to 100, matching the screenBrightness times 100 that
                // adjustByGesture writes to it.
                brightnessSeekBar.setMax(100);
                brightnessSeekBar.setKeyProgressIncrement(1);

                // The gesture detector and touch listener are created only once a video is
                // prepared, and each load installs new instances.
                gestureDetector = new GestureDetector(new VideoGestureListener(activity));

                mainLayout.setOnTouchListener(new VideoTouchListener(activity));

                // A freshly prepared video is not playing, so this click takes the start branch:
                // playback starts, the pause icon is set and updateProgress begins.
                playPauseButton.performClick();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion reuses the next button, so after the last entry index 0 loads and the
                // playlist plays in a loop.
                nextButton.performClick();
            }
        });
    }

    public final void updateProgress() {
        // Moves the bar to the current position and formats the clock with the same hours, minutes
        // and seconds split as the total duration.
        progressSeekBar.setProgress(videoView.getCurrentPosition());
        currentDurationText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition())), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));
        // Reschedules itself every 10 ms only while playing. After a pause or the end of the video
        // the loop stops by itself, and imgPlayPause restarts it.
        if (videoView.isPlaying()) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
            progressHandler.postDelayed(progressRunnable, 10);
        }
    }

    public final void showControls(boolean display) {
        // Any pending fade-out is cancelled first, so each call restarts the visibility window.
        hideHandler.removeCallbacks(hideRunnable);
        if (display) {
            controlsLayout.setVisibility(View.VISIBLE);
            // The fade-in takes 1 s, and the 5 s hide timer starts only when it ends, so the
            // controls stay up about 6 s after a show.
            controlsLayout.animate().alpha(1.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            showControls(false);
                        }
                    };
                    hideHandler.postDelayed(hideRunnable, 5000);
                }
            });
        } else {
            controlsLayout.animate().alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once the fade finishes the bar is set GONE, which also takes it out of
                    // layout and touch handling.
                    controlsLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgRotation:
                // Switches between portrait and landscape based on the current configuration; any
                // non-portrait value leads to portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.imgMenu:
                // Opening or closing the menu also shows the controls and restarts their hide
                // timer; the menu icon turns 180 degrees while the menu is open.
                showControls(true);
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuButton.animate().rotation(0).start();
                    Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gal_right_to_left);
                    menuLayout.startAnimation(slideInLeft);
                    menuLayout.setVisibility(View.GONE);
                } else {
                    menuButton.animate().rotation(180).start();
                    menuLayout.setVisibility(View.VISIBLE);
                    Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gal_left_to_right);
                    menuLayout.startAnimation(slideInRight);
                }
                break;
            case R.id.imgPictureInPicture:
                // Picture-in-picture exists from API 26 (Android 8.0); the controls are hidden
                // before entering it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    controlsLayout.setVisibility(View.GONE);
                    enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                } else {
                    Toast.makeText(activity, "Your device does not support this feature", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgVideoSpeed:
                DialogHelper.show(activity, R.layout.dialog_video_speed, new SpeedDialogCallback(this));
                break;
            case R.id.imgMute:
                // Unmuting reads the current stream volume. If it is 0, the volume from before
                // the mute is written back; otherwise the current value is kept. Flag 0 means no
                // system volume panel is shown.
                if (muted) {
                    muted = false;
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    if (savedVolume == 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute, 0);
                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    }
                    muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    muted = true;
                    volumeBeforeMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.imgNightMode:
                // Night mode sets the window brightness override to 0, and turning it off clears
                // the override; only this window is affected.
                if (nightMode) {
                    nightMode = false;
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    getWindow().setAttributes(layoutParams);
                    nightModeButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    nightMode = true;
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.screenBrightness = 0F;
                    getWindow().setAttributes(layoutParams);
                    nightModeButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.imgShuffle:
                if (shuffled) {
                    shuffled = false;
                    // Unshuffling reads the list from the intent again, then finds the playing
                    // video by path, so the order continues from it.
                    playlist = (ArrayList<Video>) getIntent().getSerializableExtra("list");
                    // If several entries share the path the last match wins; if none matches,
                    // currentIndex keeps its old value.
                    for (int i = 0; i < playlist.size(); i++) {
                        if (playlist.get(i).path.equals(currentPath)) {
                            currentIndex = i;
                        }
                    }
                    shuffleButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    shuffled = true;
                    // Shuffles a copy, so the intent list keeps the original order.
                    playlist = new ArrayList<>(playlist);
                    // Nothing is reloaded: the current video keeps playing and only its index in
                    // the new order changes.
                    Collections.shuffle(playlist);
                    for (int i = 0; i < playlist.size(); i++) {
                        if (playlist.get(i).path.equals(currentPath)) {
                            currentIndex = i;
                        }
                    }
                    shuffleButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.imgInformation:
                DialogHelper.show(activity, R.layout.dialog_video_information, new DialogHelper.DialogCallback() {
                    @Override
                    public void onDialogReady(final android.app.AlertDialog mDialog) {
                        mDialog.setCancelable(true);
                        TextView tvFile, tvLocation, tvSize, tvDuration, tvDate, tvClose;

                        tvFile = mDialog.findViewById(R.id.tvFile);
                        tvLocation = mDialog.findViewById(R.id.tvLocation);
                        tvSize = mDialog.findViewById(R.id.tvSize);
                        tvDuration = mDialog.findViewById(R.id.tvDuration);
                        tvDate = mDialog.findViewById(R.id.tvDate);
                        tvClose = mDialog.findViewById(R.id.tvClose);

                        // Shows the entry at currentIndex of the current, possibly shuffled, list;
                        // shuffling re-finds that index, so it still points at the playing video.
                        Video video = playlist.get(currentIndex);

                        tvFile.setText(video.name);
                        tvLocation.setText(video.path);
                        tvSize.setText(video.size);
                        tvDuration.setText(video.duration);
                        tvDate.setText(video.date);

                        tvClose.setOnClickListener(new DialogDismissListener(mDialog));
                    }
                });
                break;
            case R.id.imgLock:
                // Locking hides the controls and shows the unlock button; imgUnlock reverses both
                // and clears locked.
                locked = true;
                showControls(false);
                unlockButton.setVisibility(View.VISIBLE);
                break;
            case R.id.imgPrevious:
                // Wraps backward: at index 0 it jumps to the last entry, e.g. index 4 in a list of
                // 5.
                currentIndex = (currentIndex == 0) ? playlist.size() - 1 : currentIndex - 1;
                loadVideo();
                break;
            case R.id.imgPlayPause:
                if (!videoView.isPlaying()) {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.gal_ic_pause_svg);
                    updateProgress();
                } else {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.gal_ic_play_svg);
                    progressHandler.removeCallbacks(progressRunnable);
                }
                break;
            case R.id.imgNext:
                // Wraps forward: from the last index (4 in a list of 5) it returns to 0.
                if (currentIndex == playlist.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;

                }
                loadVideo();
                break;
            case R.id.imgResize:
                // The display metrics give the density for the dp-based sizes; the 150 margins are
                // raw pixels and are not scaled.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // loadVideo sets resizeMode to 0 without touching the layout, so the first tap
                // after a track change applies the "100%" step.
                if (resizeMode == 0) {
                    resizeMode = 1;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // Width becomes 1000 dp in pixels (2000 px at density 2.0), and the current
                    // height is kept.
                    layoutParams.width = (int) (1000F * metrics.density);
                    layoutParams.leftMargin = 150;
                    layoutParams.rightMargin = 150;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    videoView.setLayoutParams(layoutParams);
                    Toast.makeText(activity, "100%", Toast.LENGTH_SHORT).show();
                } else if (resizeMode == 1) {
                    resizeMode = 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // Fills the display's pixel size with no margins.
                    layoutParams.width = metrics.widthPixels;
                    layoutParams.height = metrics.heightPixels;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    videoView.setLayoutParams(layoutParams);
                    Toast.makeText(activity, "Fit to Screen", Toast.LENGTH_SHORT).show();
                } else if (resizeMode == 2) {
                    resizeMode = 0;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // A 400 x 300 dp box (800 x 600 px at density 2.0) with 150 px margins on
                    // every side.
                    layoutParams.width = (int) (400F * metrics.density);
                    layoutParams.height = (int) (300F * metrics.density);
                    layoutParams.leftMargin = 150;
                    layoutParams.rightMargin = 150;
                    layoutParams.topMargin = 150;
                    layoutParams.bottomMargin = 150;
                    videoView.setLayoutParams(layoutParams);
                    Toast.makeText(activity, "Crop", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgUnlock:
                locked = false;
                showControls(true);
                unlockButton.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    public final void seekBySteps(boolean isForward) {
        // Moves 700 ms in the requested direction, but only if the VideoView reports it can seek
        // that way; otherwise nothing changes, the overlay included.
        if (((isForward) && (videoView.canSeekForward())) || ((!isForward) && (videoView.canSeekBackward()))) {
            if (isForward) {
                videoView.seekTo((videoView.getCurrentPosition() + 700));
            } else {
                videoView.seekTo((videoView.getCurrentPosition() - 700));
            }

            // The time overlay replaces the brightness and volume overlays and shows the position
            // read right after seekTo; e.g. 65,000 ms shows 00:01:05.
            brightnessSeekBar.setVisibility(View.GONE);
            centerIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            centerText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition())), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));
            centerText.setVisibility(View.VISIBLE);
        }
    }

    // type 1 changes the screen brightness, any other type the volume
    public final void adjustByGesture(int type, float percent) {
        if (type == 1) {
            brightnessSeekBar.setVisibility(View.VISIBLE);
            centerIcon.setImageResource(R.drawable.gal_ic_brightness_svg);
            centerIcon.setVisibility(View.VISIBLE);

            volumeSeekBar.setVisibility(View.GONE);

            centerText.setVisibility(View.GONE);

            float delta = (percent * 2);
            // With no override set, the window brightness reads BRIGHTNESS_OVERRIDE_NONE (-1), so
            // a captured value at or below 0.01 is raised to 0.01, the same floor applied to the
            // result.
            if (savedBrightness == -1) {
                savedBrightness = getWindow().getAttributes().screenBrightness;
                if (savedBrightness <= 0.01f) {
                    savedBrightness = 0.01f;
                }
            }

            int newValue;
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The base is not updated here, so percent is an offset from the captured brightness,
            // not an increment. E.g. base 0.5 and percent 0.25 give 1.0 and bar 100; percent 0.4
            // gives 1.3, clamped to 1.
            layoutParams.screenBrightness = savedBrightness + delta;
            if (layoutParams.screenBrightness >= 1) {
                layoutParams.screenBrightness = 1;
            } else if (layoutParams.screenBrightness <= 0.01f) {
                layoutParams.screenBrightness = 0.01f;
            }
            getWindow().setAttributes(layoutParams);

            newValue = (int) (layoutParams.screenBrightness * 100);
            brightnessSeekBar.setProgress(newValue);

        } else { // volume
            brightnessSeekBar.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.gal_ic_volume_svg);
            centerIcon.setVisibility(View.VISIBLE);

            volumeSeekBar.setVisibility(View.VISIBLE);

            centerText.setVisibility(View.GONE);

            // A volume gesture clears the mute flag and icon, so the next press of the mute button
            // mutes instead of unmuting.
            if (muted) {
                muted = false;
                muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            }

            float delta = (percent * 2);
            // The base is read from the music stream only while savedVolume is still -1.
            if (savedVolume == -1) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (savedVolume < 0.01f) {
                    savedVolume = 0;
                }
            }

            // The cast truncates the scaled delta. With maxVolume 15 and savedVolume 5, percent
            // 0.25 gives (int) 7.5 = 7, plus 5 = 12; percent -0.5 gives -15 + 5 = -10, clamped to
            // 0.
            int newVolume = (int) (maxVolume * delta) + savedVolume;
            if (newVolume > maxVolume) {
                newVolume = maxVolume;
            } else if (newVolume < 0.01f) {
                newVolume = 0;
            }
            // The stream volume is not set here; setProgress notifies the bar's
            // VolumeSeekBarListener from the prepare callback, with fromUser false.
            volumeSeekBar.setProgress(newVolume);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back, and the imgBack button that calls this, finish the activity directly instead of
        // running the default back handling.
        finish();
    }
}
