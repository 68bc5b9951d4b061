package com.p7700g.video;

/**
 * The shared part of media sources: the timeline they last gave and their period events.
 */
public abstract class BaseMediaSource implements MediaSource {
    public PlaceholderTimeline sourceTimeline;

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract void releaseSourceInternal();

    public final EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        return new EventDispatcher(mediaPeriodId);
    }

    public final void refreshSourceInfo(PlaceholderTimeline timeline) {
        this.sourceTimeline = timeline;
    }
}
