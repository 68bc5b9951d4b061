package com.p7700g.video;

/**
 * The property animator that runs on a view.
 */
public final class PropertyAnimatorHandle {
}
