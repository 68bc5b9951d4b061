package com.p7700g.video;

/**
 * A track's format: its language and the offset added to its sample times.
 */
public final class TrackFormat {
    public final String language;
    public final long subsampleOffsetUs;

    public TrackFormat(Builder builder) {
        this.language = builder.language;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    public static final class Builder {
        public String language;
        public long subsampleOffsetUs = Long.MAX_VALUE;

        public Builder() {
        }

        public Builder(TrackFormat format) {
            this.language = format.language;
            this.subsampleOffsetUs = format.subsampleOffsetUs;
        }
    }
}
