package com.p7700g.video;

/**
 * Loads a component of the app.
 */
public interface ComponentLoader {
}
