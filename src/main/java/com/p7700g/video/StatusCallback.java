/*
 * Reacts to a download row's status change. Only status 3 changes anything: the row gets the play
 * icon and the "Paused" text.
 */
package com.p7700g.video;

import com.dalrera.spotlight.R;

/**
 * A row's download paused: its button now resumes.
 */
public final class StatusCallback {
    public final DownloadProgressFragment.DownloadAdapter adapter;
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;

    public StatusCallback(DownloadProgressFragment.DownloadAdapter adapter, DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onStatus(int status) {
        // Any other status leaves the button icon and the text as they were.
        if (status == 3) {
            holder.downloadButton.setImageResource(R.drawable.ic_download_play);
            holder.speedView.setText("Paused");
        }
    }
}
