package com.p7700g.video;

/**
 * Gives the memory that media periods buffer into.
 */
public interface Allocator {
}
