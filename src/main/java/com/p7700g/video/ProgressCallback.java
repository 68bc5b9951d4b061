/*
 * Updates a download row: with a known total, sets the bar to the whole-number percent and shows
 * downloaded and total sizes; with a total of zero or less, shows only the downloaded size.
 */
package com.p7700g.video;

import android.text.format.Formatter;

/**
 * Shows a row's downloaded share and size.
 */
public final class ProgressCallback {
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;

    public ProgressCallback(DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder) {
        this.holder = holder;
    }

    public void onProgress(long downloaded, long total) {
        String done = Formatter.formatShortFileSize(holder.itemView.getContext(), downloaded);
        if (total > 0) {
            // Multiplying before dividing keeps the percent: 512 of 2048 gives 51200 / 2048 = 25.
            holder.progressBar.setProgress((int) (downloaded * 100 / total));
            holder.sizeView.setText(done + " / " + Formatter.formatShortFileSize(holder.itemView.getContext(), total));
        } else {
            holder.sizeView.setText(done);
        }
    }
}
