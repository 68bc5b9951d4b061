package com.p7700g.video;

import android.view.View;

/**
 * A row's close button: stops its download and removes the row.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final DownloadProgressFragment.DownloadAdapter adapter;
    public final int position;

    public CloseButtonListener(DownloadProgressFragment.DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DownloadTask task = DownloadManager2.getInstance().tasks.remove(adapter.activeTaskId);
        if (task != null) {
            task.status = 6;
        }
        if (position < adapter.items.size()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
