package com.p7700g.video;

/**
 * A dialog that can be cancelled.
 */
public interface CancelableDialog {
    void cancel();
}
