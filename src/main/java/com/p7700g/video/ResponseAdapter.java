package com.p7700g.video;

import java.lang.reflect.Type;

/**
 * Turns a pending call into the form its caller uses.
 */
public interface ResponseAdapter<R, T> {
    Type getResponseType();

    Object adapt(PendingCall<R> call);
}
