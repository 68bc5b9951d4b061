package com.p7700g.video;

/**
 * Where an Extractor asks to read next.
 */
public final class SeekPosition {
}
