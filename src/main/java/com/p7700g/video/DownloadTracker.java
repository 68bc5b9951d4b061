/*
 * Tracks one DownloadManager download by a string token, keeping the token, local url and download
 * id in a private SQLite table named Downloads.db. The constructor creates that table and the
 * shared DownloadManager. refreshStatus sets the token, calls loadRecord to fetch the matching
 * row, checks permissions, then queries DownloadManager by the loaded id. It maps the result to a
 * small status code. When a finished download's file is gone, the download is removed and the row
 * is deleted unless keepRecord is set.
 */
package com.p7700g.video;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class DownloadTracker extends DownloadItem {


    /**
     * When true, a row survives even after its finished file is found missing.
     */
    public boolean keepRecord = false;

    /**
     * Static, so every tracker shares the first instance fetched in the constructor.
     */
    public static DownloadManager downloadManager;
    public String token = null;
    public String localUri;


    public int status = 6; // default: not defined
    public long bytesSoFar = 0; // bytes downloaded (Bytes)
    /**
     * -1 here matches the reset used when a download is dropped.
     */
    public long totalSize = -1; // total file size (Bytes)

    public DownloadTracker(Activity activity) {
        context=activity;
        // Only the first tracker fetches the service; later ones reuse it.
        if(downloadManager==null) {
            DownloadTracker.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        SQLiteDatabase downloadDB = null;
        try {
            downloadDB = activity.openOrCreateDatabase("Downloads.db", Context.MODE_PRIVATE, null);
            // UNIQUE on download_plus_id allows at most one row per token.
            String vCreateTabQry = "CREATE TABLE IF NOT EXISTS [tbl_downloads] ([id] INTEGER NOT NULL PRIMARY KEY" +
                    " AUTOINCREMENT, [download_plus_id] NVARCHAR NOT NULL, [url] NVARCHAR, [download_id] LONG, UNIQUE(download_plus_id) );";
            downloadDB.execSQL(vCreateTabQry);
        } catch (Exception e) { e.printStackTrace(); } finally { if(downloadDB != null) downloadDB.close(); }
    }

    /**
     * Does nothing on an empty token. When no row matches, localUri and downloadId go back to
     * none, so an earlier token's download is not reported.
     */
    public final void loadRecord() {
        if(TextUtils.isEmpty(token))
            return;
        SQLiteDatabase downloadDB = context.openOrCreateDatabase("Downloads.db", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM tbl_downloads WHERE download_plus_id = ?;";

        Cursor cursor = null;
        try {
            cursor = downloadDB.rawQuery(query, new String[]{token});
            if(cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                token = cursor.getString(cursor.getColumnIndex("download_plus_id"));
                localUri = cursor.getString(cursor.getColumnIndex("url"));
                downloadId = cursor.getLong(cursor.getColumnIndex("download_id"));
            } else {
                localUri = null;
                downloadId = -1;
            }
        } catch (Exception e) { e.printStackTrace(); } finally { if(cursor != null) cursor.close(); if(downloadDB != null) downloadDB.close(); }
    }

    /**
     * Codes returned: 1 pending, 2 running, 3 paused, 4 successful, 5 failed, 6 no download found
     * or file missing, 7 empty token, dropped download or unknown state.
     */
    public final int refreshStatus(String token){
        if(TextUtils.isEmpty(token)) {
            DownloadStates.log("token can not be null");
            // Returns 7 without changing the token or the status field.
            return 7;
        }
        this.token=token;
        loadRecord();

        int ret = 0;

        int writeCheck = ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int inetCheck = ContextCompat.checkSelfPermission(context,Manifest.permission.INTERNET);
        // From Android 11 on, all-files access stands in for a missing WRITE_EXTERNAL_STORAGE
        // grant.
        boolean hasManageAllFilesStoragePermission = Build.VERSION.SDK_INT>=Build.VERSION_CODES.R && Environment.isExternalStorageManager();

        if (writeCheck < 0 && !hasManageAllFilesStoragePermission) {
            DownloadStates.log("Permission required: " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ret = -5;
        }
        // Checked after the write check, so with both missing ret ends as -6; any nonzero ret
        // skips the query below.
        if (inetCheck < 0) {
            DownloadStates.log("Permission required: " + Manifest.permission.INTERNET);
            ret = -6;
        }
        if(ret==0){
            DownloadManager.Query query = new DownloadManager.Query();
            // downloadId comes from loadRecord, which sets it to -1 when the token has no row.
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int statusInt = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localFileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                switch (statusInt) {
                    case DownloadManager.STATUS_FAILED: {
                        status=5;
                        break;
                    }
                    case DownloadManager.STATUS_PAUSED: {
                        status=3;
                        break;
                    }
                    case DownloadManager.STATUS_PENDING: {
                        status=1;
                        break;
                    }
                    case DownloadManager.STATUS_RUNNING: {
                        status=2;
                        break;
                    }
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        status = 4;
                        // The local URI is turned into a file path so the file's presence on disk
                        // can be checked.
                        String filePath = Uri.parse(localFileUri).getPath();
                        if (!new File(filePath).exists()) {
                            // the downloaded file is gone: drop the download and its record
                            status=6;
                            String currentToken=this.token;
                            if(TextUtils.isEmpty(currentToken))
                                DownloadStates.log("token can not be null");
                            else {
                                // Reloads the row so downloadId reflects the stored record before
                                // it is removed.
                                loadRecord();
                                if ( downloadId>0) {
                                    bytesSoFar = 0;
                                    totalSize = -1;
                                    status=7;
                                    downloadManager.remove(downloadId);
                                    // Deletes by token, so the next loadRecord for this token
                                    // finds no row.
                                    if(!keepRecord){
                                        if(TextUtils.isEmpty(currentToken))
                                            DownloadStates.log("id can not be null");
                                        else {
                                            SQLiteDatabase downloadDB = context.openOrCreateDatabase("Downloads.db", Context.MODE_PRIVATE, null);
                                            try {
                                                downloadDB.execSQL("delete from tbl_downloads WHERE download_plus_id=?", new Object[]{currentToken});
                                            } catch (Exception ignored) {
                                            } finally {
                                                downloadDB.close();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        status=7;
                        break;
                    }
                }
            } else {
                // No DownloadManager row for this id.
                status=6;
            }
            if(cursor!=null)
                cursor.close();
        }
        // Returns the field, so when a permission is missing the status from an earlier call, or 6
        // at first, comes back.
        return status;
    }
}
