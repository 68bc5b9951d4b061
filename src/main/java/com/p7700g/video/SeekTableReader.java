/*
 * Reads one seek-table metadata block: a one-byte type, a 24-bit length, then 18-byte points of
 * sample number, byte offset and two skipped bytes. A sample number of -1 ends the table early.
 * The buffer is then moved to the block's end.
 */
package com.p7700g.video;

import java.util.Arrays;

public final class SeekTableReader {

  public static StreamMetadata.SeekTable parseSeekTable(SampleBuffer buffer) {
    buffer.skip(1); // Block type.
    int length = buffer.readUnsignedInt24();
    long nextBlockPosition = (long) buffer.position + length;
    // A 40-byte block gives 2 points; the 4 leftover bytes are skipped after the loop.
    int seekPointCount = length / 18; // Each seek point takes 18 bytes of metadata.
    long[] seekPointTimesUs = new long[seekPointCount];
    long[] seekPointOffsets = new long[seekPointCount];
    for (int index = 0; index < seekPointCount; index++) {
      long sampleNumber = buffer.readLong();
      if (sampleNumber == -1) { // -1 ends the table.
        seekPointTimesUs = Arrays.copyOf(seekPointTimesUs, index);
        seekPointOffsets = Arrays.copyOf(seekPointOffsets, index);
        break;
      }
      seekPointTimesUs[index] = sampleNumber;
      seekPointOffsets[index] = buffer.readLong();
      buffer.skip(2); // Remaining two bytes of the seek point.
    }
    buffer.skip((int) (nextBlockPosition - buffer.position));
    return new StreamMetadata.SeekTable(seekPointTimesUs, seekPointOffsets);
  }
}
