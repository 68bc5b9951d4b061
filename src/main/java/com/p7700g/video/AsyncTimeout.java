package com.p7700g.video;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A timeout that a watchdog thread enforces: an operation runs between enter and exit, and when it
 * outlasts the timeout, timedOut is called while it still runs.
 */
public class AsyncTimeout extends Timeout {
    public static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "timeout watchdog");
        thread.setDaemon(true);
        return thread;
    });

    public ScheduledFuture<?> pending;
    public volatile boolean timedOutFlag;

    public void enter() {
        timedOutFlag = false;
        if (timeoutNanos > 0) {
            pending = WATCHDOG.schedule(() -> {
                timedOutFlag = true;
                timedOut();
            }, timeoutNanos, TimeUnit.NANOSECONDS);
        }
    }

    /** Ends the operation; with throwOnTimeout, a timeout that struck is thrown. */
    public void exit(boolean throwOnTimeout) throws IOException {
        if (exit() && throwOnTimeout) {
            throw new InterruptedIOException("timeout");
        }
    }

    /** Ends the operation; returns the cause, or a timeout caused by it when the timeout struck. */
    public IOException exit(IOException cause) {
        if (!exit()) {
            return cause;
        }
        InterruptedIOException timeout = new InterruptedIOException("timeout");
        timeout.initCause(cause);
        return timeout;
    }

    private boolean exit() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        return timedOutFlag;
    }

    /** Called on the watchdog thread when the timeout strikes. */
    protected void timedOut() {
    }
}
