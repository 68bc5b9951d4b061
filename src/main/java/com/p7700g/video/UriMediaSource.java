/*
 * Exposes one subtitle-like track, described by a MediaItemSpec, as a media source that plays as a
 * single progressive period. The constructor derives the fixed pieces once: a MediaItem, a Format,
 * a DataSpec and a placeholder timeline. prepareSourceInternal stores the transfer listener and
 * publishes the timeline. Each createPeriod then builds a ProgressiveMediaPeriod from those
 * pieces, and releasePeriod releases that period's loader.
 */
package com.p7700g.video;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class UriMediaSource extends BaseMediaSource {
    public final MediaItem mediaItem;
    public final DataSource.DataSourceFactory dataSourceFactory;
    /**
     * Left unset and passed to every period, so the track length is reported as unknown.
     */
    public final long durationUs;
    public final LoadErrorPolicy loadErrorPolicy;
    public final boolean lazyPreparation;
    public final Format format;
    public final DataSpec dataSpec;
    public final PlaceholderTimeline timeline;
    /**
     * Stays null until prepareSourceInternal runs, so periods created earlier get no listener.
     */
    public TransferListener mediaTransferListener;

    public UriMediaSource(MediaItem.MediaItemSpec itemSpec, DataSource.DataSourceFactory factory, LoadErrorPolicy errorPolicy) {
        this.dataSourceFactory = factory;
        this.durationUs = TimestampClock.TIME_UNSET;
        this.loadErrorPolicy = errorPolicy;
        this.lazyPreparation = true;
        
        // Build MediaItem
        MediaItem.Builder builder = new MediaItem.Builder();
        // The item's own uri stays empty; the real uri is kept only in mediaId and dataSpec.
        builder.uri = Uri.EMPTY;
        String uriString = itemSpec.uri.toString();
        builder.mediaId = uriString;
        builder.subtitleConfigurations = MediaUtil.copyOf(MediaUtil.of(itemSpec));
        builder.tag = null;
        this.mediaItem = builder.build();

        // Build Format
        Format.Builder formatBuilder = new Format.Builder();
        // A missing mime type falls back to "text/x-unknown" rather than staying null.
        formatBuilder.sampleMimeType = itemSpec.mimeType != null ? itemSpec.mimeType : "text/x-unknown";
        formatBuilder.language = itemSpec.language;
        formatBuilder.selectionFlags = itemSpec.selectionFlags;
        formatBuilder.roleFlags = itemSpec.roleFlags;
        formatBuilder.label = itemSpec.label;
        formatBuilder.id = itemSpec.id;
        this.format = new Format(formatBuilder);

        // Build DataSpec
        Map<String, String> spHeaders = Collections.emptyMap();
        Uri uri = itemSpec.uri;
        Assertions.checkNotNull(uri, "The uri must be set.");
        this.dataSpec = new DataSpec(uri, 0L, 1, null, spHeaders, 0L, -1L, null, 1, null);
        // The timeline is built once with an unset duration and reused on every prepare.
        this.timeline = new PlaceholderTimeline(TimestampClock.TIME_UNSET, true, false, mediaItem);
    }

	@Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

	@Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        // Each call makes a new period that shares the same dataSpec, factory and format, and it
        // reads mediaTransferListener at call time.
        return new ProgressiveMediaPeriod(
            this.dataSpec,
            this.dataSourceFactory,
            this.mediaTransferListener,
            this.format,
            this.durationUs,
            this.loadErrorPolicy,
            createEventDispatcher(mediaPeriodId),
            this.lazyPreparation
        );
    }

	@Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((ProgressiveMediaPeriod) mediaPeriod).loader.release(null);
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        this.mediaTransferListener = transferListener;
        // The listener is stored before the refresh, so periods requested in response to the new
        // timeline already receive it.
        refreshSourceInfo(this.timeline);
    }

    @Override
    public void releaseSourceInternal() {
        // No-op
    }

	@Override
    public void maybeThrowSourceInfoRefreshError() {
        // No-op
    }
}
