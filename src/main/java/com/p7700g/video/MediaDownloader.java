package com.p7700g.video;

import android.content.Context;

/**
 * Downloads media in a context with its parser.
 */
public final class MediaDownloader {
    public final Context context;
    public final Parser parser;

    public MediaDownloader(Context context, Parser parser) {
        this.context = context;
        this.parser = parser;
    }
}
