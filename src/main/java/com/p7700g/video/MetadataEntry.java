package com.p7700g.video;

import android.os.Parcelable;

/**
 * One entry of a media file's metadata.
 */
public interface MetadataEntry extends Parcelable {
}
