/*
 * Handles a click on a download row's button by pausing or resuming that download. It first
 * adjusts the row's in-app task through DownloadStates and DownloadManager2. It then builds a
 * DownloadItem tracker for the row and reads its status for the item key. For status 2 or 3 it
 * writes to the matching downloads content provider row and swaps the button icon. A missing id or
 * a failed write is passed to DownloadStates.reportError.
 */
package com.p7700g.video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.p7700g.video.DownloadProgressFragment.DownloadAdapter;
import com.dalrera.spotlight.R;

public final class DownloadToggleListener implements View.OnClickListener {
    public DownloadToggleListener(DownloadAdapter adapter, DownloadAdapter.DownloadViewHolder holder, DownloadItem2
            item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Row context captured when the listener is created; all three fields are read on every click.
     */
    public final DownloadAdapter adapter;
    public final DownloadAdapter.DownloadViewHolder holder;
    public final DownloadItem2 item;

    @Override
    public final void onClick(View view) {
        // The row's own task: status 2 is treated as running, so the in-app task is moved to
        // state 3; status 3 is handed to retryTask instead.
        if(2 == DownloadStates.getStatus(holder.taskId)) {
            int taskId = holder.taskId;
            // A task missing from the manager's map is skipped; only an existing task's status
            // field is changed.
            DownloadTask downloadTask = DownloadManager2.getInstance().tasks.get(taskId);
            if (downloadTask != null) {
                downloadTask.status = 3;
            }
        } else if(3 == DownloadStates.getStatus(holder.taskId)) {
            DownloadStates.retryTask(holder.taskId);
        }
        // The tracker supplies the Context and the provider download id used by both branches
        // below.
        DownloadItem tracker = DownloadAdapter.buildItem(adapter, holder, item);
        // This default message is reported when the tracker's id is negative; once an id of zero
        // or more is found it is replaced with a branch-specific message.
        String error = "Download id not found";
        Context context = tracker.context;
        if (tracker.refreshStatus(item.key) == 2) {
            long downloadId = tracker.downloadId;
            boolean updated = false;
            if (downloadId >= 0L) {
                error = "Pausing encountered an error";
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = Uri.parse("content://downloads/my_downloads");
                    ContentValues values = new ContentValues();
                    values.put("control", Integer.valueOf(1));
                    values.put("status", Integer.valueOf(193));
                    contentResolver.update(ContentUris.withAppendedId(uri, downloadId), values, null, null);
                    updated = true;
                } catch (Exception e) {
                    // reported below
                }
            }
            if (!updated) {
                DownloadStates.reportError(error);
            }
            // The icon switches to the play drawable even when the write failed.
            this.holder.downloadButton.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.ic_download_play));
        } else if (tracker.refreshStatus(item.key) == 3) {
            long downloadId = tracker.downloadId;
            boolean updated = false;
            if (downloadId >= 0L) {
                error = "Resuming encountered an error";
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = Uri.parse("content://downloads/my_downloads");
                    ContentValues values = new ContentValues();
                    // Same steps as the pause branch, but writes control 0 and status 192.
                    values.put("control", Integer.valueOf(0));
                    values.put("status", Integer.valueOf(192));
                    contentResolver.update(ContentUris.withAppendedId(uri, downloadId), values, null, null);
                    updated = true;
                } catch (Exception e) {
                    // reported below
                }
            }
            if (!updated) {
                DownloadStates.reportError(error);
            }
            // The pause icon is set whether or not the resume write succeeded.
            this.holder.downloadButton.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.ic_download_pause));
        }
    }
}
