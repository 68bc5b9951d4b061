/*
 * Handles the button on the first-run dialog that MainActivity builds: it records in the given
 * preferences that the dialog was shown, then closes the dialog, so later launches skip it.
 */
package com.dalrera.spotlight.Activity;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    private final SharedPreferences preferences;
    private final AlertDialog dialog;

    public DialogDismissListener(SharedPreferences preferences, AlertDialog dialog) {
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Save the preference to indicate that the dialog has been shown
        SharedPreferences.Editor editor = preferences.edit();
        // MainActivity reads this same key from MyPrefsFile.
        editor.putBoolean("dialogShown", true);
        editor.apply();
        // Dismiss the dialog
        dialog.dismiss();
    }
}
