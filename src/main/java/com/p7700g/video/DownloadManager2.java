package com.p7700g.video;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's own downloads by task id, and the running number each started task gets.
 */
public final class DownloadManager2 {
    public static DownloadManager2 instance;
    public final ConcurrentHashMap<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger idCounter = new AtomicInteger();

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }
}
