package com.p7700g.video;

/**
 * A piece of a Buffer: bytes from pos to limit, and the next piece.
 */
public final class Segment {
    public static final int SIZE = 8192;
    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
}
