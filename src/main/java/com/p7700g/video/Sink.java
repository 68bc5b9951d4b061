package com.p7700g.video;

import java.io.IOException;

/**
 * Takes bytes out of a Buffer. write and close may throw IOException without declaring it.
 */
public interface Sink {
    void write(Buffer source, long byteCount);

    void flush() throws IOException;

    Timeout timeout();

    void close();
}
