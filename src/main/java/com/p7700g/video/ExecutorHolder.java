/*
 * Keeps one lazily made instance whose Holder owns a fixed pool of three threads; getInstance is
 * synchronized so two threads making the first call still get one pool.
 */
package com.p7700g.video;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that the downloads run on.
 */
public final class ExecutorHolder {
    public static ExecutorHolder instance;
    public final Holder holder = new Holder();

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public static final class Holder {
        public final ExecutorService executor = Executors.newFixedThreadPool(3);
    }
}
