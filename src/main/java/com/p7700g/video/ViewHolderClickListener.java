/*
 * Puts a download row into its running look, showing the pause icon and the "Downloading" text.
 * StatusCallback's status 3 sets the opposite, paused look.
 */
package com.p7700g.video;

import com.dalrera.spotlight.R;

/**
 * A row's download started or resumed: its button now pauses.
 */
public final class ViewHolderClickListener {
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;

    public ViewHolderClickListener(DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder) {
        this.holder = holder;
    }

    public void onStartOrResume() {
        holder.downloadButton.setImageResource(R.drawable.ic_download_pause);
        holder.speedView.setText("Downloading");
    }
}
