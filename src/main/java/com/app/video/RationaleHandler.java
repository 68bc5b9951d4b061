/*
 * Shows the refused permissions in a dialog that cannot be cancelled, so its only button always
 * reports false to the request's callback.
 */
package com.app.video;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Tells why the refused permissions are needed, then reports the refusal to the callback.
 */
public final class RationaleHandler {
    public final PermissionRequest request;

    public RationaleHandler(PermissionRequest request) {
        this.request = request;
    }

    public void show(List<String> denied) {
        // Names are joined with ", " as full permission strings, for example
        // "android.permission.READ_MEDIA_VIDEO".
        new AlertDialog.Builder(request.activity)
                .setTitle("Permission needed")
                .setMessage("Without access to your videos (" + String.join(", ", denied) + ") the player can't list them.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> request.callback.onResult(false))
                .show();
    }
}
