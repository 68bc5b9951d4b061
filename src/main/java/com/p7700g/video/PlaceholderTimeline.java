package com.p7700g.video;

/**
 * The timeline of a source with one period: its duration and whether it can seek or changes.
 */
public final class PlaceholderTimeline {
    public final long durationUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final MediaItem mediaItem;

    public PlaceholderTimeline(long durationUs, boolean isSeekable, boolean isDynamic, MediaItem mediaItem) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.mediaItem = mediaItem;
    }
}
