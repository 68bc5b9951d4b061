package com.p7700g.video;

/**
 * The error a ResultCallback reports.
 */
public final class CallbackError extends Exception {

    public CallbackError(String message) {
        super(message);
    }
}
