/*
 * Click listener that dismisses the AlertDialog it was built with; the video information dialog
 * gives one to its close text.
 */
package com.dalrera.spotlight.Player.GALActivity;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
