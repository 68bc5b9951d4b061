/*
 * Writes a download rate into a row's speed view as a short size followed by "/s".
 */
package com.p7700g.video;

import android.text.format.Formatter;

/**
 * Shows a row's download speed.
 */
public final class SpeedCallback {
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;

    public SpeedCallback(DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder) {
        this.holder = holder;
    }

    public void onSpeed(long bytesPerSecond) {
        // formatShortFileSize needs a Context for its locale and unit strings, and the row's item
        // view supplies it.
        holder.speedView.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), bytesPerSecond) + "/s");
    }
}
