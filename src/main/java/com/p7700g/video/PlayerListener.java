package com.p7700g.video;

import com.player.player.viewmodel.QualityViewModel;

import java.util.List;

/**
 * Keeps a quality view model in step with its player: the tracks it offers, and READY once a
 * choice plays.
 */
public class PlayerListener {
    public final QualityViewModel model;

    public PlayerListener(QualityViewModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    public void onTracksChanged(List<TrackGroupInfo> tracks) {
        model.tracks.clear();
        model.tracks.addAll(tracks);
    }

    public void onStateChanged(PlaybackState state) {
        if (state == PlaybackState.PLAYING) {
            model.mutableLoadState.setValue(LoadState.READY);
        }
    }
}
