package com.app.video;

import android.Manifest;

import com.gallery.video.VideoFolder;
import com.gallery.video.VideoFolderStore;

import java.util.ArrayList;

/**
 * What the launch asks for: the video permission from API 33 on, storage before it. The folders are
 * the scanned ones.
 */
public final class PermissionGroups {
    public static final ArrayList<VideoFolder> folders = VideoFolderStore.folders;
    public static final String[] modernPermissions = {Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] legacyPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
