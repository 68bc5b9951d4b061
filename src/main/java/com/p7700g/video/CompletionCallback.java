/*
 * Shows the end of a row's download; DownloadWorker posts both calls to the main thread, so they
 * set the row's views directly.
 */
package com.p7700g.video;

import android.view.View;

import java.io.File;

/**
 * A row's download ended: done, its button goes away; failed, the row says so.
 */
public final class CompletionCallback {
    public final DownloadProgressFragment.DownloadAdapter adapter;
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;
    public final int position;
    public final DownloadItem2 item;

    public CompletionCallback(DownloadProgressFragment.DownloadAdapter adapter, DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder, int position, DownloadItem2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    /**
     * The finished file's length becomes the item's size, and the bar is set full.
     */
    public void onComplete(File file) {
        item.size = file.length();
        holder.progressBar.setProgress(100);
        holder.downloadButton.setVisibility(View.GONE);
        holder.speedView.setText("Completed");
    }

    /**
     * The bar and the download button are left as they were.
     */
    public void onError(String error) {
        holder.speedView.setText("Failed: " + error);
    }
}
