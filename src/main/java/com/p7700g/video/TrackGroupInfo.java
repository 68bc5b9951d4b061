package com.p7700g.video;

/**
 * One video track of the player: its group, its index among the player's tracks and its label.
 */
public final class TrackGroupInfo {
    public final int groupIndex;
    public final int trackIndex;
    public final String label;

    public TrackGroupInfo(int groupIndex, int trackIndex, String label) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.label = label;
    }
}
