package com.app.video;

import android.Manifest;

/**
 * What the launch asks for: the video permission from API 33 on, storage before it.
 */
public final class PermissionGroups {
    public static final String[] modernPermissions = {Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] legacyPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
