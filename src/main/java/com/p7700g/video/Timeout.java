package com.p7700g.video;

import java.util.concurrent.TimeUnit;

/**
 * How long an operation may take; 0 for no limit.
 */
public class Timeout {
    public long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }
}
