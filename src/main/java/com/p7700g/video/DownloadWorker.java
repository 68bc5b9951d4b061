package com.p7700g.video;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a task's URL into its file, going on from the bytes already there. It reports start,
 * progress, speed, pause and the end to the task's callbacks on the main thread, and stops when
 * the task is paused or cancelled.
 */
public final class DownloadWorker implements Runnable {
    public final DownloadTask task;
    public final Handler main = new Handler(Looper.getMainLooper());

    public DownloadWorker(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.status != 1) {
            return;
        }
        task.status = 2;
        main.post(() -> task.viewHolderClickListener.onStartOrResume());
        File file = new File(task.dirPath, task.fileName);
        file.getParentFile().mkdirs();
        long start = file.length();
        Request request = new Request.Builder().url(task.url).header("Range", "bytes=" + start + "-").build();
        try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
            // Nothing past the file's end: the file is complete, and the task ends as completed.
            if (response.code() == 416 && start > 0) {
                task.downloadedBytes = task.totalBytes = start;
                complete(file);
                return;
            }
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            boolean append = response.code() == 206;
            long length = response.body().contentLength();
            task.downloadedBytes = append ? start : 0;
            task.totalBytes = length < 0 ? -1 : task.downloadedBytes + length;
            byte[] buffer = new byte[8192];
            long lastReport = System.currentTimeMillis();
            long bytesSinceReport = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                int read;
                // Status is asked again after each read, so a paused or cancelled task writes no
                // more: a task that replaced it may be writing the same file.
                while (task.status == 2 && (read = in.read(buffer)) != -1 && task.status == 2) {
                    out.write(buffer, 0, read);
                    task.downloadedBytes += read;
                    bytesSinceReport += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200) {
                        long speed = bytesSinceReport * 1000 / (now - lastReport);
                        report(speed);
                        lastReport = now;
                        bytesSinceReport = 0;
                    }
                }
            }
            if (task.status == 3) {
                main.post(() -> task.statusCallback.onStatus(3));
            } else if (task.status == 2) {
                complete(file);
            }
        } catch (Exception e) {
            if (task.status == 2) {
                task.status = 5;
                main.post(() -> task.completionCallback.onError(e.toString()));
            }
        }
    }

    private void complete(File file) {
        task.status = 4;
        report(0);
        main.post(() -> task.completionCallback.onComplete(file));
    }

    private void report(long speed) {
        long done = task.downloadedBytes;
        long total = task.totalBytes;
        main.post(() -> {
            task.progressCallback.onProgress(done, total);
            task.speedCallback.onSpeed(speed);
        });
    }
}
