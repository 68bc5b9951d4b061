package com.p7700g.video;

import java.util.ArrayList;

/**
 * The quality choice over the player's tracks: option 0 is automatic, option i the i-th track.
 */
public final class TrackSelectorDataSource {

    /** The track of the option in the group, or null for automatic or another group. */
    public TrackGroupInfo getSelectedTrack(int qualityIndex, int groupIndex, ArrayList tracks) {
        if (qualityIndex == 0) {
            return null;
        }
        TrackGroupInfo track = (TrackGroupInfo) tracks.get(qualityIndex - 1);
        return track.groupIndex == groupIndex ? track : null;
    }

    public ArrayList buildQualityOptions(ArrayList tracks, TrackGroupInfo selected, int automaticLabelRes, TrackSelectionCallback callback) {
        ArrayList<QualityOption> options = new ArrayList<>();
        options.add(new QualityOption(0, automaticLabelRes, null, selected == null, callback));
        for (int i = 0; i < tracks.size(); i++) {
            TrackGroupInfo track = (TrackGroupInfo) tracks.get(i);
            options.add(new QualityOption(i + 1, automaticLabelRes, track, track == selected, callback));
        }
        return options;
    }
}
