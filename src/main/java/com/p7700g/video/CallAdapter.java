package com.p7700g.video;

import java.lang.reflect.Type;

/**
 * Adapts a {@link PendingCall} by wrapping it into an {@link AdapterFactory.AdaptedCall}.
 */
public final class CallAdapter implements ResponseAdapter<Object,ApiCall<?>> {

    public final AdapterFactory factory;
    public final Type responseType;

    public CallAdapter(AdapterFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override
    public Type getResponseType() {
        return responseType;
    }

    /**
     * The wrapper gets the factory's delegate. responseType is only reported by getResponseType
     * and plays no part here.
     */
    @Override
    public Object adapt(PendingCall call) {
       return new AdapterFactory.AdaptedCall<Object>(this.factory.delegate, call);
    }
}
