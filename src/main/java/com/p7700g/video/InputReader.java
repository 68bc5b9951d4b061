package com.p7700g.video;

/**
 * The input an Extractor reads from.
 */
public interface InputReader {
}
