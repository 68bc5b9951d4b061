/*
 * Reports whether a throwable is a MediaDrmResetException; null gives false.
 */
package com.p7700g.video;

import android.media.MediaDrmResetException;

public final class DrmResetCheck {

    public static boolean isDrmResetException(Throwable throwable) {
        return throwable instanceof MediaDrmResetException;
    }
}
