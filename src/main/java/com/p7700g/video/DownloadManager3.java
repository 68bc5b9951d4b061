/*
 * Holds, in static fields, the app context, the download folder and the download lists; init must
 * run before prepareDownloadPath, which reads the stored context.
 */
package com.p7700g.video;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Where downloads go, and the queued and running ones. downloadItems is downloadList.
 */
public final class DownloadManager3 {
    public static Context context;
    public static File downloadDir;
    public static String downloadPath;
    public static final ArrayList<DownloadItem2> downloadList = new ArrayList<>();
    public static final ArrayList<DownloadItem2> downloadItems = downloadList;
    public static final ArrayList<DownloadTask> activeDownloads = new ArrayList<>();

    public static void init(Context appContext) {
        // The application context is kept rather than the caller's, so the static field outlives
        // any one screen.
        context = appContext.getApplicationContext();
    }

    public static void prepareDownloadPath() {
        downloadDir = getDownloadDir(context);
        downloadDir.mkdirs();
        downloadPath = downloadDir.getAbsolutePath();
    }

    public static File getDownloadDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static int getUniqueId(String url, String title) {
        // The same URL and title always give the same id: the hash of "url/title" where the
        // separator is "/".
        return (url + File.separator + title).hashCode();
    }
}
