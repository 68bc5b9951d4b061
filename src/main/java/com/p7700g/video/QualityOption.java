package com.p7700g.video;

/**
 * One entry of the quality choice: automatic (labelRes) or a track (label), and whether it is the
 * chosen one. select() chooses it.
 */
public final class QualityOption {
    public final int index;
    public final int labelRes;
    public final String label;
    public final TrackGroupInfo track;
    public final boolean selected;
    public final TrackSelectionCallback callback;

    public QualityOption(int index, int labelRes, TrackGroupInfo track, boolean selected, TrackSelectionCallback callback) {
        this.index = index;
        this.labelRes = labelRes;
        this.label = track == null ? null : track.label;
        this.track = track;
        this.selected = selected;
        this.callback = callback;
    }

    public void select() {
        callback.onQualitySelected(index);
    }
}
