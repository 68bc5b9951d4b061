package com.app.video;

import androidx.fragment.app.FragmentActivity;

import java.util.Set;

/**
 * One permission request: the permissions, whether background location may be granted, the
 * optional ones, and the callback that gets the result.
 */
public final class PermissionRequest {
    public final FragmentActivity activity;
    public final Set<String> permissions;
    public final boolean grantBackground;
    public final Set<String> optional;
    public PermissionCallback callback;

    public PermissionRequest(FragmentActivity activity, Set<String> permissions, boolean grantBackground, Set<String> optional) {
        this.activity = activity;
        this.permissions = permissions;
        this.grantBackground = grantBackground;
        this.optional = optional;
    }
}
