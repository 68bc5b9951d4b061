package com.p7700g.video;

/**
 * A queued download as the progress list shows it. Its id serves as token and as key.
 */
public final class DownloadItem2 {
    public final String uri;
    public final String title;
    public final String token;
    public final String key;
    public long size;

    public DownloadItem2(DownloadItem item) {
        this.uri = item.uri;
        this.title = item.title;
        this.token = item.id;
        this.key = item.id;
    }
}
