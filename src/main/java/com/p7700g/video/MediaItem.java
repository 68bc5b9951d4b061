/*
 * Holds a media item's URI, id, subtitle list and tag in final fields, copied from a mutable
 * Builder whose build passes itself to the constructor. The subtitle list is stored as the same
 * reference, so changes made to that list after build show in the item.
 */
package com.p7700g.video;

import android.net.Uri;

import java.util.List;

/**
 * A piece of media: its URI, id, subtitles and tag.
 */
public final class MediaItem {
    public final Uri uri;
    public final String mediaId;
    public final List<MediaItemSpec> subtitleConfigurations;
    public final Object tag;

    public MediaItem(Builder builder) {
        this.uri = builder.uri;
        this.mediaId = builder.mediaId;
        this.subtitleConfigurations = builder.subtitleConfigurations;
        this.tag = builder.tag;
    }

    /**
     * Fields left unset stay null in the built item.
     */
    public static final class Builder {
        public Uri uri;
        public String mediaId;
        public List<MediaItemSpec> subtitleConfigurations;
        public Object tag;

        public MediaItem build() {
            return new MediaItem(this);
        }
    }

    /** One file of a media item, such as a subtitle track: where it is and what it holds. */
    public static final class MediaItemSpec {
        public final Uri uri;
        public final String mimeType;
        public final String language;
        public final int selectionFlags;
        public final int roleFlags;
        public final String label;
        public final String id;

        /**
         * Arguments are positional; mimeType, language, the two int flag sets, label and id line
         * up with the Format fields of the same kind.
         */
        public MediaItemSpec(Uri uri, String mimeType, String language, int selectionFlags, int roleFlags, String label, String id) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
            this.selectionFlags = selectionFlags;
            this.roleFlags = roleFlags;
            this.label = label;
            this.id = id;
        }
    }
}
