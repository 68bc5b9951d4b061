package com.p7700g.video;

import com.bumptech.glide.util.Preconditions;

/**
 * A resource in use, with the key and listener that it is handed back to when released.
 */
public final class WrappedResource<T> {
    public final Response<T> resource;
    public final boolean cacheable;
    public final boolean recyclable;
    public Key key;
    public ResourceListener listener;

    public WrappedResource(Response<T> resource, boolean cacheable, boolean recyclable) {
        this.resource = Preconditions.checkNotNull(resource);
        this.cacheable = cacheable;
        this.recyclable = recyclable;
    }

    public interface ResourceListener {
        void onResourceReleased(Key key, WrappedResource<?> resource);
    }
}
