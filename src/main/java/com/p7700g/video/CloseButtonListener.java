/*
 * Cancels a download row: its task leaves DownloadManager2 marked cancelled, and the row leaves
 * the adapter's list.
 */
package com.p7700g.video;

import android.view.View;

/**
 * A row's close button: stops its download and removes the row.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final DownloadProgressFragment.DownloadAdapter adapter;
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;
    public final int position;

    public CloseButtonListener(DownloadProgressFragment.DownloadAdapter adapter, DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Status 6 ends the DownloadWorker loop, which goes on only while status is 2; once the
        // task is removed, DownloadStates.getStatus reports 0 for this id.
        DownloadTask task = DownloadManager2.getInstance().tasks.remove(holder.taskId);
        if (task != null) {
            task.status = 6;
        }
        // A position past the list's end removes no row.
        if (position < adapter.items.size()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
