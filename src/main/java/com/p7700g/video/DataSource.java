package com.p7700g.video;

/**
 * Reads the bytes of media; its factory makes one per load.
 */
public interface DataSource {

    interface DataSourceFactory {
    }
}
