package com.p7700g.video;

/**
 * Reads samples of one track and writes them to the track's output.
 */
public interface SampleProvider {
    void init(TimestampClock timestampClock, TrackSink trackSink, PayloadReader.TrackIdGenerator trackIdGenerator);

    void write(SampleBuffer sampleBuffer);
}
