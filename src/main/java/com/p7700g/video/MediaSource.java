package com.p7700g.video;

/**
 * A source of media that gives periods to play.
 */
public interface MediaSource {

    /** Which period of a source is meant. */
    final class MediaPeriodId {
    }

    MediaItem getMediaItem();

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void releasePeriod(MediaPeriod mediaPeriod);

    void maybeThrowSourceInfoRefreshError();
}
