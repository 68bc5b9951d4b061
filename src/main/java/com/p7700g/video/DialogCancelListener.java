/*
 * Forwards a dialog cancel event to the wrapped CancelableDialog's cancel(), whichever
 * DialogInterface fired it.
 */
package com.p7700g.video;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final CancelableDialog dialog;

    public DialogCancelListener(final CancelableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.dialog.cancel();
    }
}
