/*
 * Builds the player screen from the PlayerParams extra. A DefaultSelector wraps the VideoView and
 * is shared with a QualityViewModel through a TrackSelectorHolder. Player events reach the view
 * model and the play/pause button, and each option list the view model publishes sends its
 * selected tracks to the player. The buttons toggle playback and mute, list subtitles and open the
 * quality dialog, and playback of the path starts last.
 */
package com.player.player.view;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalrera.spotlight.R;
import com.p7700g.video.BaseActivity;
import com.p7700g.video.DefaultSelector;
import com.p7700g.video.PlaybackState;
import com.p7700g.video.PlayerListener;
import com.p7700g.video.PlayerParams;
import com.p7700g.video.QualityOption;
import com.p7700g.video.SubtitleClickListener;
import com.p7700g.video.TrackSelectorDataSource;
import com.p7700g.video.TrackSelectorHolder;
import com.player.player.viewmodel.QualityViewModel;
import com.player.player.widget.MuteButton;
import com.player.player.widget.PlayPauseControlButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the path of the PlayerParams extra, with play/pause and mute buttons that follow the
 * player, the subtitle list and the quality choice.
 */
public final class PlayerActivity extends BaseActivity {
    public DefaultSelector player;
    public QualityViewModel qualityViewModel;
    public PlayPauseControlButton playPauseButton;
    public MuteButton muteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The extra must be present, because params.subtitles and params.path are read further
        // down.
        PlayerParams params = (PlayerParams) getIntent().getSerializableExtra("playerParamsExtra");
        playPauseButton = findViewById(R.id.play_pause);
        muteButton = findViewById(R.id.mute);

        player = new DefaultSelector((VideoView) findViewById(R.id.player_view));
        TrackSelectorDataSource dataSource = new TrackSelectorDataSource();
        TrackSelectorHolder holder = new TrackSelectorHolder(dataSource);
        // The holder's current selection points at the player before the view model is created
        // with this holder.
        holder.currentSelection = player;
        // ViewModelProvider keeps the model across configuration changes, so create runs only when
        // this activity has no QualityViewModel yet. On recreation the existing model, still
        // holding its first dataSource and holder, is returned.
        qualityViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new QualityViewModel(dataSource, holder);
            }
        }).get(QualityViewModel.class);
        player.addListener(qualityViewModel.playerListener);
        // Only onStateChanged is overridden here, so the play/pause button mirrors every playback
        // state the player reports.
        player.addListener(new PlayerListener(qualityViewModel) {
            @Override
            public void onStateChanged(PlaybackState state) {
                playPauseButton.setState(state);
            }
        });
        // Runs for each new list while the activity is at least started, and passes the track of
        // every option flagged selected to player.select.
        qualityViewModel.mutableQualityOptions.observe(this, options -> {
            for (QualityOption option : options) {
                if (option.selected) {
                    player.select(option.track);
                }
            }
        });

        playPauseButton.setOnClickListener(view -> {
            // Any state other than PLAYING, such as paused or ended, leads to play().
            if (player.state == PlaybackState.PLAYING) {
                player.pause();
            } else {
                player.play();
            }
        });
        muteButton.setOnClickListener(view -> {
            // After flipping the flag, the button reads player.muted back, so its icon always
            // matches the player's own value.
            player.setMuted(!player.muted);
            muteButton.setMuteState(player.muted);
        });
        findViewById(R.id.subtitles).setOnClickListener(new SubtitleClickListener(this, params.subtitles));
        findViewById(R.id.quality).setOnClickListener(view -> showQualities());
        // Playback starts only after every listener and observer is attached, so the first state
        // changes already reach them.
        player.play(params.path);
    }

    /**
     * Each entry is labeled with String.valueOf, so a null entry shows as "null". An empty list
     * shows a message instead of items, and because the item listener is null, tapping an item
     * only closes the dialog.
     */
    public void showSubtitles(List subtitles) {
        String[] names = new String[subtitles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(subtitles.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Subtitles");
        if (names.length == 0) {
            builder.setMessage("No subtitles");
        } else {
            builder.setItems(names, null);
        }
        builder.setPositiveButton("OK", null).show();
    }

    /** The quality options of the player's tracks; choosing one goes through the view model. */
    public void showQualities() {
        // getValue is null until the view model has posted a list. The fallback then passes null
        // as the selection, so only the automatic option is marked: two tracks give three rows,
        // with the first one checked.
        List<QualityOption> options = qualityViewModel.mutableQualityOptions.getValue();
        if (options == null) {
            options = qualityViewModel.trackSelectorDataSource.buildQualityOptions(qualityViewModel.tracks, null,
                    qualityViewModel.automaticLabelRes, new com.p7700g.video.TrackSelectionCallback(qualityViewModel));
        }
        // The dialog's click handler indexes this copy, so the row tapped is the row shown even if
        // the LiveData value changes while the dialog is open.
        List<QualityOption> shown = new ArrayList<>(options);
        String[] labels = new String[shown.size()];
        for (int i = 0; i < labels.length; i++) {
            QualityOption option = shown.get(i);
            // An option without a label, such as the automatic one, takes its text from the string
            // resource instead.
            labels[i] = (option.label == null ? getString(option.labelRes) : option.label) + (option.selected ? " ✓" : "");
        }
        new AlertDialog.Builder(this).setTitle("Quality")
                .setItems(labels, (dialog, which) -> shown.get(which).select())
                .show();
    }
}
