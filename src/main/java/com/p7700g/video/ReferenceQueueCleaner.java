/*
 * Loops on the cache's reference queue, blocking until a cleared reference is queued and then
 * passing it to cleanupReference; an interrupt sets the thread's flag again and ends the loop.
 */
package com.p7700g.video;

/**
 * Hands each reference that the collector clears back to its cache.
 */
public final class ReferenceQueueCleaner implements Runnable {
    public final ResourceCache cache;

    public ReferenceQueueCleaner(ResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            try {
                cache.cleanupReference((ResourceCache.ResourceReference) cache.referenceQueue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
