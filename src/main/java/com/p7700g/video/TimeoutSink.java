/*
 * Wraps another Sink so that each close, flush and write runs inside an AsyncTimeout: enter is
 * called before the call to the wrapped sink and exit afterwards, with exit(true) on success. An
 * IOException from the wrapped sink is passed to exit(IOException), and whatever that returns is
 * thrown. Large writes are split into chunks, and each chunk is timed on its own.
 */
package com.p7700g.video;

import java.io.IOException;

public final class TimeoutSink implements Sink {

    public final Sink sink;
    public final AsyncTimeout timeout;

    public TimeoutSink(SocketAsyncTimeout asyncTimeout, OutputStreamSink sink) {
        this.timeout = asyncTimeout;
        this.sink = sink;
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    /**
     * close declares no checked exception, so every failure, IOExceptions included, leaves through
     * sneakyThrow unchanged.
     */
    @Override
    public final void close() {
        try {
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    // lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    this.sink.close();
                } catch (IOException e) {
                    throw asyncTimeout.exit(e);
                }
            } catch (Throwable th) {
                asyncTimeout.exit(false);
                throw th;
            }
            asyncTimeout.exit(true);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void flush() throws IOException {
        AsyncTimeout asyncTimeout = this.timeout;
        asyncTimeout.enter();
        try {
            try {
                this.sink.flush();
            } catch (IOException e) {
                throw asyncTimeout.exit(e);
            }
        } catch (Throwable th) {
            asyncTimeout.exit(false);
            throw th;
        }
        asyncTimeout.exit(true);
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.sink(" + this.sink + ")";
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        try {
            // Checks byteCount against the buffer's size before anything is written; a byteCount
            // of 0 writes nothing and never enters the timeout.
            Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
            while (byteCount > 0L) {
                // Each timed write covers at most 64 KiB of buffered segments
                long toWrite = 0L;
                Segment segment = buffer.head;
                // Whole segments are added until the sum reaches 65536 or byteCount: with
                // 8192-byte segments and byteCount 100000, the first chunk is 65536 bytes and the
                // remaining 34464 follow in the next pass.
                while (toWrite < 65536L) {
                    toWrite += (long) (segment.limit - segment.pos);
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                    segment = segment.next;
                }
                AsyncTimeout asyncTimeout = this.timeout;
                asyncTimeout.enter();
                try {
                    try {
                        // lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        this.sink.write(buffer, toWrite);
                    } catch (IOException e) {
                        throw asyncTimeout.exit(e);
                    }
                } catch (Throwable th) {
                    asyncTimeout.exit(false);
                    throw th;
                }
                byteCount -= toWrite;
                asyncTimeout.exit(true);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast is unchecked, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
