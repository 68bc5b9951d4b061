package com.p7700g.video;

/**
 * Where a cache entry came from.
 */
public enum EntrySource { MEMORY, DISK, NETWORK }
