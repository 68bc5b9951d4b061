package com.p7700g.video;

import java.util.HashMap;

/**
 * Takes back released resources and keeps them by key for reuse.
 */
public class ResourceEngine implements WrappedResource.ResourceListener {
    public final HashMap<Key, WrappedResource<?>> released = new HashMap<>();

    @Override
    public synchronized void onResourceReleased(Key key, WrappedResource<?> resource) {
        released.put(key, resource);
    }
}
