/*
 * Plays the video named by the intent's "videopath" extra in a VideoView, under an overlay of
 * controls that fades out on its own. onCreate binds the views, hides the overlay pieces, routes
 * every button to one onClick switch, and calls loadVideo 100 ms later; loadVideo's onPrepared
 * callback sets up the duration text, the seek, volume and brightness bars and the touch listener,
 * then starts playback by clicking play. Shared fields carry state between clicks and gestures:
 * the mute, night-mode and lock flags, resizeMode, and the savedVolume and savedBrightness gesture
 * baselines. Two handlers run timed work: progressHandler polls the playback position and
 * hideHandler hides the controls.
 */
package com.dalrera.spotlight.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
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

import com.p7700g.video.BaseActivity;
import com.player.video.PlayerGestureListener;
import com.player.video.PlayerTouchListener;
import com.common.video.VolumeSeekBarListener;
import com.dalrera.spotlight.R;

import java.util.concurrent.TimeUnit;

/**
 * One onClick switch on the view id handles the whole set of buttons; ids with no case do nothing
 * when clicked.
 */
public class SeriesVideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton, menuButton, pipButton, speedButton, muteButton, nightModeButton, shuffleButton, infoButton, lockButton, previousButton, playPauseButton, nextButton, resizeButton, rotationButton, unlockButton;
    public ImageView centerIcon;
    /**
     * isMuted and isNightMode record toggle state and pick each button's tint; isLocked is set by
     * the lock and unlock buttons.
     */
    public boolean isLocked = false, isMuted = false, isNightMode = false;
    /**
     * Upper bound for gesture volume: adjustByGesture scales the gesture by this value and clamps
     * the result to it.
     */
    public int maxVolume;
    /**
     * Resize cycle state 0, 1, 2, 0; loadVideo puts it back to 0.
     */
    public int resizeMode = 0;
    public AudioManager audioManager;
    public RelativeLayout mainLayout;
    public LinearLayout controlsLayout, menuLayout;
    public ProgressBar loadingBar;
    public TextView currentDurationText, totalDurationText, centerText;
    public SeekBar progressSeekBar, volumeBar, brightnessBar;
    public GestureDetector gestureDetector;
    public VideoView videoView;
    public Long lastTouchTime = System.currentTimeMillis();
    public Long lastSeekTime = System.currentTimeMillis();
    /**
     * Both handlers are built with no looper argument, so they post to the thread that constructs
     * the activity.
     */
    public final Handler progressHandler = new Handler(), hideHandler = new Handler();
    /**
     * Each field holds the most recently posted runnable, so removeCallbacks can cancel that one.
     */
    public Runnable progressRunnable, hideControlsRunnable;
    /**
     * Used as the Context inside anonymous classes, where "this" would refer to the inner class.
     */
    public SeriesVideoPlayerActivity activity;

    /**
     * -1 means no volume baseline yet; adjustByGesture reads the stream volume into it on first
     * use, and unmuting overwrites it.
     */
    public int savedVolume = -1;
    /**
     * The stream volume when mute was last pressed; unmute brings it back.
     */
    public int volumeBeforeMute;
    /**
     * -1 means no brightness baseline yet; otherwise it holds a window brightness fraction that
     * adjustByGesture keeps within 0.01 to 1.
     */
    public float savedBrightness = -1;
    public static final int INITIAL_POSITION = 0;

    /**
     * Finds the views, hides the controls and the gesture overlays, registers this activity as the
     * click listener, and defers loadVideo by 100 ms.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_video_player);
        activity = this;
        videoView = findViewById(R.id.videoView);
        brightnessBar = findViewById(R.id.sbBrightness);
        volumeBar = findViewById(R.id.sbVolume);
        centerIcon = findViewById(R.id.imgCenter);
        centerText = findViewById(R.id.tvCenter);
        loadingBar = findViewById(R.id.progressBar);
        controlsLayout = findViewById(R.id.llControls);
        backButton = findViewById(R.id.imgBack);
        rotationButton = findViewById(R.id.imgRotation);
        menuButton = findViewById(R.id.imgMenu);
        menuLayout = findViewById(R.id.llMenu);
        pipButton = findViewById(R.id.imgPictureInPicture);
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

        // Hide Views
        controlsLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        brightnessBar.setVisibility(View.GONE);
        centerIcon.setVisibility(View.GONE);
        volumeBar.setVisibility(View.GONE);
        centerText.setVisibility(View.GONE);

        // Only STREAM_MUSIC is read or written through this manager.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Set Click Listeners
        backButton.setOnClickListener(this);
        rotationButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        pipButton.setOnClickListener(this);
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

        // Load the video after a short delay
        final Handler handler = new Handler();
        // The handler is local, so onDestroy does not remove this pending load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        }, 100);
    }

    /**
     * Shows the loading bar and prepares the intent's video. It resets resizeMode, the mute and
     * night-mode flags and the mute tint, so the next mute or night-mode press starts from the off
     * state. The stream volume and window brightness are left as they are.
     */
    public final void loadVideo() {

        loadingBar.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.GONE);

        resizeMode = 0;
        isMuted = false;
        muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        isNightMode = false;

        // Stops the position polling left from the previous playback before the new video is
        // prepared.
        progressHandler.removeCallbacks(progressRunnable);
        // The same extra is read on every call, so previous, next and completion all reload this
        // one path.
        String videoPath = getIntent().getStringExtra("videopath");
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingBar.setVisibility(View.GONE);
                // Showing the controls also starts their auto-hide timer once the fade-in ends.
                setControlsVisible(true);

                // Set Current-Total Duration
                currentDurationText.setText("00:00:00");
                // Splits the duration in milliseconds into hh:mm:ss by subtracting the whole hours
                // and whole minutes already counted. For 3,725,000 ms: toHours gives 1; toMinutes
                // gives 62, minus 60, leaving 2; toSeconds gives 3725, minus 3720, leaving 5; the
                // result is "01:02:05".
                String totalDuration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getDuration()), TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getDuration())), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration())));
                totalDurationText.setText(totalDuration);

                // Set ProgressBar
                progressSeekBar.setProgress(videoView.getCurrentPosition());
                // The bar works in milliseconds, so a progress value is a playback position that
                // seekTo can use directly.
                progressSeekBar.setMax(videoView.getDuration());
                progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                        // The fromUser check keeps updateProgress's own setProgress calls from
                        // seeking the video back onto itself.
                        if (videoView != null && fromUser) {
                            videoView.seekTo(i);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // SetVolumeBar
                volumeBar.setKeyProgressIncrement(1);
                // The volume bar runs from 0 to the stream maximum in steps of one, matching the
                // values adjustByGesture writes into it.
                volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(activity));

                // SetBrightnessBar
                brightnessBar.setMax(100);
                // The range 0 to 100 matches adjustByGesture, which sets progress to the window
                // brightness times 100.
                brightnessBar.setKeyProgressIncrement(1);

                // Set GestureDetector
                gestureDetector = new GestureDetector(new PlayerGestureListener(activity));

                // gestureDetector is assigned only here, so it stays null until the first video
                // has been prepared.
                mainLayout.setOnTouchListener(new PlayerTouchListener(activity));

                // Goes through onClick; the video is not yet playing there, so this starts it and
                // starts the progress loop.
                playPauseButton.performClick();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion clicks next, which reloads the same path, so the video plays again
                // from the start.
                nextButton.performClick();
            }
        });
    }

    /**
     * Pending progress and hide runnables are removed so that neither fires on a destroyed
     * activity. The view is paused and its field cleared only when it is playing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView = null;
        }
        progressHandler.removeCallbacks(progressRunnable);
        hideHandler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                onBackPressed();
                break;
            }
            case R.id.imgRotation: {
                // Requests the opposite of the current orientation. Any orientation other than
                // portrait switches to portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            }
            case R.id.imgMenu: {
                // Opening or closing the menu also shows the controls and restarts their hide
                // timer. The button rotates to 180 degrees while the menu is open.
                setControlsVisible(true);
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuButton.animate().rotation(0).start();
                    Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gal_right_to_left);
                    menuLayout.startAnimation(slideIn);
                    // The menu is set to GONE right after its closing slide starts.
                    menuLayout.setVisibility(View.GONE);
                } else {
                    menuButton.animate().rotation(180).start();
                    menuLayout.setVisibility(View.VISIBLE);
                    Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gal_left_to_right);
                    menuLayout.startAnimation(slideIn);
                }
                break;
            }
            case R.id.imgPictureInPicture: {
                // Picture-in-picture needs API 26. The controls are hidden first so they are not
                // drawn in the small window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    controlsLayout.setVisibility(View.GONE);
                    PictureInPictureParams.Builder params = new PictureInPictureParams.Builder();
                    enterPictureInPictureMode(params.build());
                } else
                    Toast.makeText(activity, "Your device does not support this feature", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.imgMute: {
                if (isMuted) {
                    isMuted = false;
                    // This overwrites savedVolume, which is also the volume-gesture baseline. A
                    // volume of 0, as left by muting, goes back to the volume from before the mute.
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // For example, mute at volume 9 stores 9 in volumeBeforeMute and sets the
                    // stream to 0. If the stream is still 0 when unmuting, it goes back to 9. If
                    // the volume was raised to 4 meanwhile, 4 is set again and kept.
                    if (savedVolume == 0)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute, 0);
                    else
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    isMuted = true;
                    // Records the current volume before zeroing it, for unmute to restore.
                    volumeBeforeMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;
            }
            case R.id.imgNightMode: {
                // Sets the window brightness to 0, or clears that override. savedBrightness is not
                // updated, so the next brightness gesture still starts from its earlier baseline.
                if (isNightMode) {
                    isNightMode = false;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    getWindow().setAttributes(lp);
                    nightModeButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    isNightMode = true;
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // 0 is the darkest window override; BRIGHTNESS_OVERRIDE_NONE hands brightness
                    // back to the system setting.
                    lp.screenBrightness = 0;
                    getWindow().setAttributes(lp);
                    nightModeButton.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;
            }
            case R.id.imgLock: {
                // Hides the controls and shows the unlock button.
                isLocked = true;
                setControlsVisible(false);
                unlockButton.setVisibility(View.VISIBLE);
                break;
            }
            // No break here, so previous falls through to next and both call loadVideo.
            case R.id.imgPrevious: {
            }
            case R.id.imgNext: {
                loadVideo();
                break;
            }
            case R.id.imgPlayPause: {
                // Starting also starts the polling loop; pausing removes its pending tick, so the
                // bar and time stop updating.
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
            }
            case R.id.imgResize: {
                // Cycles three layouts sized from the default display's metrics. Widths and
                // heights use dp times density, while the margins are raw pixels. At density 2.0:
                // mode 1 is 2000 px wide with 150 px side margins and an unchanged height; mode 2
                // fills the display's pixel size with no margins; mode 0 is 800 by 600 px with 150
                // px margins on every side. The first press after a load goes to mode 1, not mode
                // 0.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);
                if (resizeMode == 0) {
                    resizeMode = 1;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = (int) (1000 * displayMetrics.density);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    videoView.setLayoutParams(params);
                    Toast.makeText(activity, "100%", Toast.LENGTH_SHORT).show();
                } else if (resizeMode == 1) {
                    resizeMode = 2;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = displayMetrics.widthPixels;
                    params.height = displayMetrics.heightPixels;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    videoView.setLayoutParams(params);
                    Toast.makeText(activity, "Fit to Screen", Toast.LENGTH_SHORT).show();
                } else if (resizeMode == 2) {
                    resizeMode = 0;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    params.width = (int) (400 * displayMetrics.density);
                    params.height = (int) (300 * displayMetrics.density);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 150;
                    params.bottomMargin = 150;
                    videoView.setLayoutParams(params);
                    Toast.makeText(activity, "Crop", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.imgUnlock: {
                // Reverses the lock: shows the controls again and hides the unlock button.
                isLocked = false;
                setControlsVisible(true);
                unlockButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Finishes the activity directly.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * gestureId 1 adjusts brightness; any other id adjusts volume. percent is doubled and added to
     * a baseline taken on the first call and then kept, so the result follows baseline plus twice
     * percent, not the previous call's value.
     */
    public final void adjustByGesture(int gestureId, float percent) {
        if (gestureId == 1) {
            brightnessBar.setVisibility(View.VISIBLE);
            centerIcon.setImageResource(R.drawable.gal_ic_brightness_svg);
            centerIcon.setVisibility(View.VISIBLE);
            volumeBar.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);

            float scale = 2.0f;
            float floatPercent = percent * scale;
            if (savedBrightness == -1) {
                // A window with no override reports a negative brightness, which falls under 0.01
                // and becomes a baseline of 0.01.
                savedBrightness = getWindow().getAttributes().screenBrightness;
                if (savedBrightness <= 0.01f)
                    savedBrightness = 0.01f;
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // For example, a baseline of 0.5 with percent 0.1 gives 0.7 and progress 70. Percent
            // 0.3 gives 1.1, which is clamped to 1 and gives progress 100.
            lp.screenBrightness = savedBrightness + floatPercent;
            if (lp.screenBrightness >= 1)
                lp.screenBrightness = 1;
            else if (lp.screenBrightness <= 0.01f) {
                lp.screenBrightness = 0.01f;
            }
            getWindow().setAttributes(lp);
            brightnessBar.setProgress((int) (lp.screenBrightness * 100));
        } else {
            brightnessBar.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.gal_ic_volume_svg);
            centerIcon.setVisibility(View.VISIBLE);
            volumeBar.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);

            // Only the mute flag and its tint are cleared here; the stream volume is not changed
            // by this branch.
            if (isMuted) {
                isMuted = false;
                muteButton.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            }

            float scale = 2.0f;
            float floatPercent = percent * scale;
            if (savedVolume == -1) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (savedVolume < 0.01f)
                    savedVolume = 0;
            }
            // For example, with maxVolume 15, savedVolume 5 and percent 0.2: (int)(15 × 0.4) = 6,
            // giving 11. With percent -0.3: -9 + 5 = -4, which is clamped to 0.
            int newVolume = (int) (maxVolume * floatPercent) + savedVolume;
            if (newVolume > maxVolume)
                newVolume = maxVolume;

            if (newVolume < 0.01f)
                newVolume = 0;
            // Only the bar's progress is set here. SeekBar reports the change to its change
            // listener, and the stream volume itself is not written in this method.
            volumeBar.setProgress(newVolume);
        }
    }

    /**
     * Moves playback 700 ms forward or back, but only if the VideoView allows seeking that way. It
     * hides the volume and brightness overlays and shows the position as hh:mm:ss in centerText,
     * for example 61,500 ms plus 700 ms shows "00:01:02".
     */
    public final void seekBy(boolean isForward) {
        if ((isForward && videoView.canSeekForward()) || (!isForward && videoView.canSeekBackward())) {
            if (isForward) {
                videoView.seekTo(videoView.getCurrentPosition() + 700);
            } else {
                videoView.seekTo(videoView.getCurrentPosition() - 700);
            }
            brightnessBar.setVisibility(View.GONE);
            centerIcon.setVisibility(View.GONE);
            volumeBar.setVisibility(View.GONE);
            // Despite its name, totalDuration holds the current position after the seek, in the
            // same hh:mm:ss form as onPrepared.
            String totalDuration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition())), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition())));
            centerText.setText(totalDuration);
            centerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the current position to the bar and the time text, then, while playing, posts itself
     * again 10 ms later. The loop ends on its own once playback stops. Each call while playing
     * starts another chain, and the field keeps only the newest runnable, so pause, loadVideo and
     * onDestroy can remove just that one.
     */
    public final void updateProgress() {
        progressSeekBar.setProgress(videoView.getCurrentPosition());

        String currentDuration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoView.getCurrentPosition())), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition())));
        currentDurationText.setText(currentDuration);

        if (videoView.isPlaying()) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
            // The runnable is stored before posting so removeCallbacks can find it.
            progressHandler.postDelayed(progressRunnable, 10);
        }
    }

    /**
     * Any pending hide is cancelled first, so each show restarts the timer. Showing fades in over
     * 1 s and then schedules a hide 5 s later. Hiding fades out over 1 s and then sets GONE, so
     * controls shown once disappear about 7 s later.
     */
    public final void setControlsVisible(boolean visible) {
        hideHandler.removeCallbacks(hideControlsRunnable);
        if (visible) {
            controlsLayout.setVisibility(View.VISIBLE);
            controlsLayout.animate().alpha(1.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Kept in the field so the next setControlsVisible or onDestroy can cancel it.
                    hideControlsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            setControlsVisible(false);
                        }
                    };
                    hideHandler.postDelayed(hideControlsRunnable, 5000);
                }
            });
        } else {
            controlsLayout.animate().alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE only after the fade ends, so the fade-out stays visible and the hidden
                    // controls take no layout space.
                    controlsLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
