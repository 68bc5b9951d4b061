/*
 * Walks external storage depth-first and groups video files into one VideoFolder per directory
 * that holds any. Each video's name, path, size, duration and date are filled in at scan time.
 * scan clears the shared list first, so a second scan replaces rather than adds. The gallery tabs
 * hold the same list by reference.
 */
package com.gallery.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The device's videos by folder, filled by scan when the launch flow has the storage permission.
 */
public final class VideoFolderStore {
    public static final ArrayList<VideoFolder> folders = new ArrayList<>();

    public static void scan(Context context) {
        folders.clear();
        collect(context, Environment.getExternalStorageDirectory());
    }

    private static void collect(Context context, File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable or non-directory path, and such a path is
        // skipped.
        if (files == null) {
            return;
        }
        // Sorting makes the order stable. A subdirectory that sorts before a directory's first
        // video is added to folders before that directory.
        Arrays.sort(files);
        VideoFolder folder = null;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(context, file);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mkv|3gp|webm|avi|mov)")) {
                // A folder entry is created only when the first video is found, so directories
                // without videos never get one.
                if (folder == null) {
                    folder = new VideoFolder();
                    folder.name = dir.getName();
                    folders.add(folder);
                }
                Video video = new Video();
                video.name = file.getName();
                video.path = file.getAbsolutePath();
                video.size = Formatter.formatShortFileSize(context, file.length());
                video.duration = duration(video.path);
                // This pattern sorts as text in time order, which lets the Timeline tab compare
                // dates as strings.
                video.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(file.lastModified()));
                folder.videos.add(video);
            }
        }
    }

    private static String duration(String path) {
        long millis = 0;
        // The retriever is released in finally, whether or not the file could be read.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                millis = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            // not a readable video: its duration stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // For example, 3725000 ms gives "01:02:05", and an unreadable file shows "00:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }
}
