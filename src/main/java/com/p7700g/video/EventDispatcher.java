package com.p7700g.video;

/**
 * Sends the events of one media period.
 */
public final class EventDispatcher {
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public EventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
