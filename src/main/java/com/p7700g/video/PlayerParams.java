package com.p7700g.video;

import java.io.Serializable;
import java.util.List;

/**
 * What PlayerActivity plays: the video's path and its subtitles.
 */
public final class PlayerParams implements Serializable {
    public final String path;
    public final List subtitles;

    public PlayerParams(String path, List subtitles) {
        this.path = path;
        this.subtitles = subtitles;
    }
}
