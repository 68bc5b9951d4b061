package com.p7700g.video;

/**
 * A download service's two handlers: one for work on the main looper, one for work that runs
 * later. DeferredCall calls them with the arguments of a DownloadArgs.
 */
public abstract class DownloadService {

    public abstract void handleOnMainLooper(Object first, Object second);

    public abstract void handleOnRun(Object first, Object second);

    public static final class DownloadArgs {
        public final Object first;
        public final Object second;

        public DownloadArgs(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }
}
