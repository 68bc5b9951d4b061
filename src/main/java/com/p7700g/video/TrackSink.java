package com.p7700g.video;

/**
 * Gives the output of each track of a stream.
 */
public interface TrackSink {
    SampleOutput track(int id, int type);
}
