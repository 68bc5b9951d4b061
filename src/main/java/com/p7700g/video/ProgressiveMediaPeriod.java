/*
 * Holds what one progressive load needs: the data spec, a source factory, a transfer listener, the
 * format, the duration in microseconds, an error policy, an event dispatcher and the
 * lazy-preparation flag, all fixed at construction.
 */
package com.p7700g.video;

/**
 * A period that loads one file from start to end.
 */
public final class ProgressiveMediaPeriod implements MediaPeriod {
    public final DataSpec dataSpec;
    public final DataSource.DataSourceFactory dataSourceFactory;
    public final TransferListener transferListener;
    public final Format format;
    public final long durationUs;
    public final LoadErrorPolicy loadErrorPolicy;
    public final EventDispatcher eventDispatcher;
    public final boolean lazyPreparation;
    /**
     * Each period makes its own Loader; calling release on it marks it released and runs any given
     * callback.
     */
    public final Loader loader = new Loader();

    public ProgressiveMediaPeriod(DataSpec dataSpec, DataSource.DataSourceFactory dataSourceFactory, TransferListener transferListener,
                                  Format format, long durationUs, LoadErrorPolicy loadErrorPolicy, EventDispatcher eventDispatcher,
                                  boolean lazyPreparation) {
        this.dataSpec = dataSpec;
        this.dataSourceFactory = dataSourceFactory;
        this.transferListener = transferListener;
        this.format = format;
        this.durationUs = durationUs;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.lazyPreparation = lazyPreparation;
    }
}
