/*
 * Keeps active resources in a map of weak references keyed by Key, with a queue that receives
 * references whose resource has been collected. The constructor starts a ReferenceQueueCleaner on
 * a single background thread, handing it this cache. cleanupReference removes an entry and, when a
 * response was retained, rebuilds a resource and passes it to the listener.
 */
package com.p7700g.video;

import com.bumptech.glide.util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * An in memory cache of weak references to active {@link WrappedResource}s.
 */
public final class ResourceCache {
  public final HashMap<Key,ResourceReference> activeResources;
  public final ReferenceQueue<WrappedResource<?>> referenceQueue;
  public WrappedResource.ResourceListener listener;
    /**
     * Always false here, so references never keep the response and cleanupReference only removes
     * the map entry.
     */
    public final boolean isCacheable;

    public ResourceCache() {
      isCacheable=false;
      activeResources = new HashMap<>();
      referenceQueue = new ReferenceQueue<>();
      Executor bgExecutor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
      bgExecutor.execute(new ReferenceQueueCleaner(this));
    }

    public synchronized void put(Key key, WrappedResource<?> resource) {
      ResourceReference removed =
        activeResources.put(key, new ResourceReference(key, resource, referenceQueue, isCacheable));

    if (removed != null) {
      removed.resource = null;
      removed.clear();
    }
  }

  /**
   * 通过引用删除元素
   */
  public void cleanupReference(ResourceReference ref) {
    // Locks the listener before this cache; callers taking both locks need the same order, and
    // listener must be set before this runs.
    synchronized (listener) {
      synchronized (this) {
        activeResources.remove(ref.key);

        if (!ref.isCacheable || ref.resource == null) {
          return;
        }
        final WrappedResource<?> disposableResource =
                new WrappedResource<>(ref.resource, true, false);
          synchronized (disposableResource) {
            disposableResource.key = ref.key;
            disposableResource.listener = listener;
          }
          ((ResourceEngine) listener).onResourceReleased(ref.key, disposableResource);
      }
    }
  }

    /**
   * 相当于自定义的WeakReference,用来存储Resource,
   */
  public static final class ResourceReference extends WeakReference<WrappedResource<?>> {
    /**
     * Kept strongly so the map entry can be found after the referent is collected.
     */
    public final Key key;
    public final boolean isCacheable;
    public Response<?> resource;

    public ResourceReference(Key key, WrappedResource<?> r, ReferenceQueue<? super WrappedResource<?>> q, boolean retainResource) {
        super(r,q);
        Preconditions.checkNotNull(key);
        this.key = key;
        Response<?> response = null;
        // The response is kept only when the resource is cacheable and retention was asked for;
        // otherwise resource stays null.
        if (r.cacheable && retainResource) {
            response = r.resource;
            Preconditions.checkNotNull(response);
        }
        resource = response;
        isCacheable = r.cacheable;
    }
  }
}
