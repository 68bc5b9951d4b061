package com.common.video;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a dialog made of one layout and hands it to the caller once it is up.
 */
public final class DialogHelper {

    public interface DialogCallback {
        void onDialogReady(AlertDialog dialog);
    }

    public static void show(Activity activity, int layout, DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
        dialog.show();
        callback.onDialogReady(dialog);
    }
}
