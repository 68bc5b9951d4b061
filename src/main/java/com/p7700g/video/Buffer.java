/*
 * Keeps bytes in a chain of fixed-size segments, written at the tail and read from the head; size
 * counts the bytes not yet read.
 */
package com.p7700g.video;

/**
 * Bytes in a chain of segments, read from the head.
 */
public final class Buffer {
    public Segment head;
    public Segment tail;
    public long size;

    public Buffer write(byte[] bytes) {
        for (int offset = 0; offset < bytes.length; ) {
            // With 3 bytes free in the tail, writing 5 fills it and links a new segment for the
            // other 2.
            if (tail == null || tail.limit == Segment.SIZE) {
                Segment segment = new Segment();
                if (tail == null) {
                    head = segment;
                } else {
                    tail.next = segment;
                }
                tail = segment;
            }
            int count = Math.min(bytes.length - offset, Segment.SIZE - tail.limit);
            System.arraycopy(bytes, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            size += count;
        }
        return this;
    }

    /** Takes up to count bytes from the head. */
    public int read(byte[] sink, int count) {
        // Reads from the head segment only, so it can return fewer than count bytes even when
        // later segments hold more.
        int read = Math.min(count, head.limit - head.pos);
        System.arraycopy(head.data, head.pos, sink, 0, read);
        head.pos += read;
        size -= read;
        if (head.pos == head.limit) {
            head = head.next;
            // Clearing tail lets the next write start a new chain.
            if (head == null) {
                tail = null;
            }
        }
        return read;
    }
}
