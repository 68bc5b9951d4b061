package com.p7700g.video;

/**
 * Maps a stream's sample times onto playback time. TIME_UNSET marks what is not known yet.
 */
public final class TimestampClock {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final long firstSampleTimestampUs;
    public long offsetUs = TIME_UNSET;
    public long lastUnadjustedUs = TIME_UNSET;

    public TimestampClock(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long firstSampleUs() {
        return firstSampleTimestampUs;
    }
}
