package com.p7700g.video;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View calls of the library parts.
 */
public final class ViewHelper {

    public static final class InsetsImpl {
        public static void requestApplyInsets(View view) {
            ViewCompat.requestApplyInsets(view);
        }
    }
}
