package com.p7700g.video;

/**
 * Picks the track that plays; null leaves the choice to the player.
 */
public interface Selector {
    void select(TrackGroupInfo track);
}
