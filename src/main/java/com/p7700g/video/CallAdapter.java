/*
 * Response adapter that reports a fixed response type and wraps each PendingCall in an
 * ExecutorCallFactory.AdaptedCall built with the factory's delegate.
 */
package com.p7700g.video;

import java.lang.reflect.Type;

/**
 * Adapts a {@link PendingCall} by wrapping it into an {@link ExecutorCallFactory.AdaptedCall}.
 */
public final class CallAdapter implements ResponseAdapter<Object,ApiCall<?>> {

    public final ExecutorCallFactory factory;
    public final Type responseType;

    public CallAdapter(ExecutorCallFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override
    public Type getResponseType() {
        return responseType;
    }

    @Override
    public Object adapt(PendingCall call) {
       // Each call yields a new wrapper; the factory's delegate is read at adapt time, not at
       // construction.
       return new ExecutorCallFactory.AdaptedCall<Object>(this.factory.delegate, call);
    }
}
