/*
 * On a tap, looks for a file named by the item's title inside the download directory and, if it is
 * ready, opens SeriesVideoPlayerActivity with the file's absolute path in the "videopath" extra;
 * otherwise shows a short toast.
 */
package com.p7700g.video;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalrera.spotlight.Activity.SeriesVideoPlayerActivity;

import java.io.File;

/**
 * A tap on a download row plays the file once it has arrived.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DownloadProgressFragment.DownloadAdapter adapter;
    public final DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder;
    public final DownloadItem2 item;

    public ItemClickListener(DownloadProgressFragment.DownloadAdapter adapter, DownloadProgressFragment.DownloadAdapter.DownloadViewHolder holder, DownloadItem2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        File file = new File(DownloadManager3.getDownloadDir(adapter.activity), item.title);
        // Both checks must pass: an existing file with size 0, or a positive size with no file on
        // disk, still shows the toast.
        if (item.size > 0 && file.exists()) {
            adapter.activity.startActivity(new Intent(adapter.activity, SeriesVideoPlayerActivity.class).putExtra("videopath", file.getAbsolutePath()));
        } else {
            Toast.makeText(adapter.activity, "The download has not finished yet", Toast.LENGTH_SHORT).show();
        }
    }
}
