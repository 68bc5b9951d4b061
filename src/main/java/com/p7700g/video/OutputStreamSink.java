/*
 * Fits an OutputStream to Sink by copying a Buffer's bytes through a scratch array of Segment.SIZE
 * bytes. IOExceptions from write and close are thrown on through sneaky, though neither method
 * declares them.
 */
package com.p7700g.video;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a Buffer's bytes to an output stream.
 */
public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream out, Timeout timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Util.checkOffsetAndCount(source.size, 0, byteCount);
        byte[] chunk = new byte[Segment.SIZE];
        try {
            while (byteCount > 0) {
                // Each pass moves at most Segment.SIZE bytes and subtracts what read returned, so
                // a short read just takes one more pass.
                int read = source.read(chunk, (int) Math.min(byteCount, Segment.SIZE));
                out.write(chunk, 0, read);
                byteCount -= read;
            }
        } catch (IOException e) {
            throw OutputStreamSink.<RuntimeException>sneaky(e);
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            throw OutputStreamSink.<RuntimeException>sneaky(e);
        }
    }

    /**
     * The cast to the unchecked type parameter lets a checked exception leave a method that
     * doesn't declare it; callers get the original exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
