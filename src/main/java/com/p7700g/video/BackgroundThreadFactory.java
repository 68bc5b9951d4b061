/*
 * Makes daemon "resource-cache" threads that run each task at background priority.
 */
package com.p7700g.video;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Daemon threads at background priority.
 */
public final class BackgroundThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        // The priority is set inside the thread, since Process.setThreadPriority with one argument
        // changes the calling thread.
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "resource-cache");
        thread.setDaemon(true);
        return thread;
    }
}
