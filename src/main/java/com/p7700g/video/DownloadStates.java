package com.p7700g.video;

import android.util.Log;

/**
 * The state of the app's own downloads by task id, and the download log.
 */
public final class DownloadStates {

    /** The task's status, or 0 when there is no such task. */
    public static int getStatus(int taskId) {
        DownloadTask task = DownloadManager2.getInstance().tasks.get(taskId);
        return task == null ? 0 : task.status;
    }

    /** Forgets the task, so its row may start it anew. */
    public static void clearStatus(int taskId) {
        DownloadManager2.getInstance().tasks.remove(taskId);
    }

    /** Runs a paused or failed task again from where its file stopped. */
    public static void retryTask(int taskId) {
        DownloadTask task = DownloadManager2.getInstance().tasks.get(taskId);
        if (task != null) {
            task.status = 1;
            task.future = ExecutorHolder.getInstance().holder.executor.submit(new DownloadWorker(task));
        }
    }

    public static void log(String message) {
        Log.d("downloads", message);
    }

    public static void reportError(String message) {
        Log.e("downloads", message);
    }
}
