/*
 * Keeps the player's track list and publishes quality options and a load state as LiveData.
 * selectQuality sets LOADING, asks the TrackSelectorDataSource for the chosen track and the option
 * list, and posts the list. onCleared removes the listener from the player and empties the tracks.
 */
package com.player.player.viewmodel;

import com.p7700g.video.LoadState;
import com.p7700g.video.Player;
import com.p7700g.video.PlayerListener;
import com.p7700g.video.QualityOption;
import com.p7700g.video.TrackGroupInfo;
import com.p7700g.video.TrackSelectionCallback;
import com.p7700g.video.TrackSelectorDataSource;
import com.p7700g.video.TrackSelectorHolder;
import com.dalrera.spotlight.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class QualityViewModel extends ViewModel {
    public final TrackSelectorDataSource trackSelectorDataSource;
    public final TrackSelectorHolder playerRepository;
    public final MutableLiveData<List<QualityOption>> mutableQualityOptions = new MutableLiveData<>();
    /**
     * Same object as mutableQualityOptions, exposed under a raw type; loadState does the same for
     * mutableLoadState.
     */
    public final MutableLiveData qualityOptions;
    public final MutableLiveData<LoadState> mutableLoadState = new MutableLiveData<>();
    public final MutableLiveData loadState;
    public final int automaticLabelRes;
    public final ArrayList tracks;
    public PlayerListener playerListener;

    public QualityViewModel(TrackSelectorDataSource trackSelectorDataSource, TrackSelectorHolder playerRepository) {
        Intrinsics.checkNotNullParameter(trackSelectorDataSource, "trackSelectorDataSource");
        Intrinsics.checkNotNullParameter(playerRepository, "playerRepository");

        this.trackSelectorDataSource = trackSelectorDataSource;
        this.playerRepository = playerRepository;
        this.qualityOptions = this.mutableQualityOptions;
        this.loadState = this.mutableLoadState;
        this.automaticLabelRes = R.string.player_automatic;
        this.tracks = new ArrayList<>();
        this.playerListener = new PlayerListener(this);
    }

    /**
     * Acts only when tracks is non-empty and qualityIndex is between 0 and tracks.size()
     * inclusive. For example, with 3 tracks, indexes 0 to 3 pass, while -1 or 4 do nothing, not
     * even setting LOADING.
     */
    public static final void selectQuality(QualityViewModel model, int qualityIndex) {
        ArrayList tracks = model.tracks;
        if (!tracks.isEmpty() && qualityIndex >= 0 && qualityIndex <= tracks.size()) {
            model.mutableLoadState.setValue(LoadState.LOADING);
            // The group index is taken from the first track.
            int groupIndex = ((TrackGroupInfo) tracks.get(0)).groupIndex;
            TrackSelectorDataSource dataSource = model.trackSelectorDataSource;
            TrackGroupInfo trackGroup = dataSource.getSelectedTrack(qualityIndex, groupIndex, tracks);
            TrackSelectionCallback callback = new TrackSelectionCallback(model);
            ArrayList selection = dataSource.buildQualityOptions(tracks, trackGroup, model.automaticLabelRes, callback);
            // A null result leaves the options that were published before.
            if (selection != null) {
                model.mutableQualityOptions.setValue(selection);
            }
        }
    }

    @Override
    public final void onCleared() {
        PlayerListener listener = this.playerListener;
        if (listener != null) {
            ((Player) this.playerRepository.requireSelection()).removeListener(listener);
        }

        this.playerListener = null;
        this.tracks.clear();
    }
}
