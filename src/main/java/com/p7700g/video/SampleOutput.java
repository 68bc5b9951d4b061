package com.p7700g.video;

/**
 * Where a track's format, sample bytes and sample times go.
 */
public interface SampleOutput {
    void format(TrackFormat format);

    void sampleData(int length, SampleBuffer data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
