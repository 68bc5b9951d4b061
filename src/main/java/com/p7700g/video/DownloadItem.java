package com.p7700g.video;

import android.content.Context;

/**
 * A download: its URL, title and id, and the system download that it maps to. A plain item has
 * none yet.
 */
public class DownloadItem {
    public String uri;
    public String title;
    public String id;
    public Context context;
    public long downloadId;

    /** The state code of the system download (see DownloadTracker); 6 for none. */
    public int refreshStatus(String token) {
        return 6;
    }
}
