/*
 * Reads big-endian unsigned values from a byte array. Each read advances position past the bytes
 * it takes, and the caller must keep position plus the read's width within limit.
 */
package com.p7700g.video;

/**
 * Bytes read from position up to limit, numbers big-endian.
 */
public final class SampleBuffer {
    public final byte[] data;
    public int position;
    public int limit;

    public SampleBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public void skip(int count) {
        position += count;
    }

    /**
     * Shifts in three bytes, most significant first, so the bytes 01 02 03 give 0x010203, which is
     * 66051.
     */
    public int readUnsignedInt24() {
        int value = 0;
        for (int i = 0; i < 3; i++) {
            value = (value << 8) | (data[position++] & 0xff);
        }
        return value;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[position++] & 0xff);
        }
        return value;
    }
}
