package com.p7700g.video;

/**
 * Parses what a MediaDownloader fetches.
 */
public final class Parser {
}
