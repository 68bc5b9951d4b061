package com.p7700g.video;

/**
 * A player whose state and tracks its listeners hear of.
 */
public interface Player {
    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);
}
