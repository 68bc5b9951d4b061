/*
 * Checks each permission of the request, asks the platform only for those not yet granted, and
 * sends the answer to the request's callback or to the rationale handler. request.callback must be
 * assigned before start, and rationale before any refusal can come back, since both are read
 * without checks.
 */
package com.app.video;

import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks the platform for the request's permissions that are not granted yet. All granted goes to
 * the callback; a refusal goes to the rationale first.
 */
public final class PermissionRequester {
    public final PermissionRequest request;
    public RationaleHandler rationale;

    public PermissionRequester(PermissionRequest request) {
        this.request = request;
    }

    public void start() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            // Permissions already granted are left out, so a later launch asks only for what is
            // still missing.
            if (ContextCompat.checkSelfPermission(request.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, the callback gets true at once and no system dialog appears.
            request.callback.onResult(true);
            return;
        }
        request.activity.getActivityResultRegistry().register("permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> results) -> {
                    ArrayList<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> result : results.entrySet()) {
                        // One refused entry among several is enough to go to the rationale instead
                        // of the callback.
                        if (!result.getValue()) {
                            denied.add(result.getKey());
                        }
                    }
                    if (denied.isEmpty()) {
                        request.callback.onResult(true);
                    } else {
                        rationale.show(denied);
                    }
                }).launch(missing.toArray(new String[0]));
    }
}
