/*
 * Writes each incoming buffer as one sample on a single track whose format carries a language and
 * the clock's current offset. init must run first: it stores the clock, gets a track id and
 * announces the format on the new track. write then stamps each buffer with the clock's current
 * time.
 */
package com.p7700g.video;

import com.bumptech.glide.util.Preconditions;

public final class MediaSampleWriter implements SampleProvider {
    public TrackFormat format;
    public TimestampClock clock;
    public SampleOutput trackOutput;

    public MediaSampleWriter(String language) {
        TrackFormat.Builder builder = new TrackFormat.Builder();
        builder.language = language;
        this.format = new TrackFormat(builder);
    }

    @Override
    public final void init(TimestampClock timestampClock, TrackSink trackSink, PayloadReader.TrackIdGenerator trackIdGenerator) {
        this.clock = timestampClock;
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.trackOutput = trackSink.track(trackIdGenerator.trackId, 5);
        this.trackOutput.format(this.format);
    }

    @Override
    public final void write(SampleBuffer sampleBuffer) {
        Preconditions.checkNotNull(this.clock);
        TimestampClock timestampClock = this.clock;
        long currentTimeUs;
        synchronized (timestampClock) {
            long lastUs = timestampClock.lastUnadjustedUs;
            // With no unadjusted time recorded yet, the clock's first-sample time is used;
            // otherwise the offset is added to the last unadjusted time, so offset 1000 and last
            // 500 give 1500.
            currentTimeUs = (lastUs != TimestampClock.TIME_UNSET) ? timestampClock.offsetUs + lastUs : timestampClock.firstSampleUs();
        }
        long timeOffsetUs;
        synchronized (timestampClock) {
            timeOffsetUs = timestampClock.offsetUs;
        }
        // Nothing is written until both the time and the offset are known.
        if (currentTimeUs == TimestampClock.TIME_UNSET || timeOffsetUs == TimestampClock.TIME_UNSET) {
            return;
        }
        // A changed offset produces a new format, which is sent to the output before this sample
        // so that the sample is read under the new offset.
        if (timeOffsetUs != this.format.subsampleOffsetUs) {
            TrackFormat.Builder builder = new TrackFormat.Builder(this.format);
            builder.subsampleOffsetUs = timeOffsetUs;
            this.format = new TrackFormat(builder);
            this.trackOutput.format(this.format);
        }
        // The sample covers only the bytes left between position and limit, for example 100 when
        // position is 20 and limit is 120.
        int size = sampleBuffer.limit - sampleBuffer.position;
        this.trackOutput.sampleData(size, sampleBuffer);
        this.trackOutput.sampleMetadata(currentTimeUs, 1, size, 0, null);
    }
}
