/*
 * Declares the calls a media container reader answers: setup with a sink, sniffing, reading,
 * seeking and release.
 */
package com.p7700g.video;

import java.io.IOException;

public interface Extractor {
    void init(TrackSink trackSink);

    int read(InputReader input, SeekPosition positionHolder) throws IOException;

    void seek(long position, long timeUs);

    boolean sniff(InputReader input) throws IOException;

    void release();
}
