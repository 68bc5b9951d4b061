package com.p7700g.video;

/**
 * A stream's metadata blocks.
 */
public final class StreamMetadata {

    /** The seek points: the sample number and byte offset of each. */
    public static final class SeekTable {
        public final long[] pointSampleNumbers;
        public final long[] pointOffsets;

        public SeekTable(long[] pointSampleNumbers, long[] pointOffsets) {
            this.pointSampleNumbers = pointSampleNumbers;
            this.pointOffsets = pointOffsets;
        }
    }
}
