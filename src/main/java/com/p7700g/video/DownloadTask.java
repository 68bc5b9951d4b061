package com.p7700g.video;

import java.util.concurrent.Future;

/**
 * One running download of the app's own downloader and its row's callbacks. status: 1 queued,
 * 2 running, 3 paused, 4 done, 5 failed, 6 cancelled.
 */
public final class DownloadTask {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int taskId;
    public int id;
    public volatile int status;
    public long downloadedBytes;
    public long totalBytes = -1;
    public Future<?> future;
    public ViewHolderClickListener viewHolderClickListener;
    public ProgressCallback progressCallback;
    public StatusCallback statusCallback;
    public SpeedCallback speedCallback;
    public CompletionCallback completionCallback;

    public DownloadTask(DownloadRequest request) {
        this.url = request.url;
        this.dirPath = request.dirPath;
        this.fileName = request.fileName;
    }
}
