/*
 * Copies a track's MIME type, language, selection and role flags, label and id from a mutable
 * Builder into final fields, so setting builder fields later leaves a built Format unchanged.
 */
package com.p7700g.video;

/**
 * The format of a track: MIME type, language, flags, label and id.
 */
public final class Format {
    public final String sampleMimeType;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final String label;
    public final String id;

    public Format(Builder builder) {
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.label = builder.label;
        this.id = builder.id;
    }

    /**
     * Has no build method: pass it to the Format constructor. Unset fields reach the Format as
     * null or 0.
     */
    public static final class Builder {
        public String sampleMimeType;
        public String language;
        public int selectionFlags;
        public int roleFlags;
        public String label;
        public String id;
    }
}
