/*
 * Holds the positions and sizes of a photo and a video within a motion photo, plus the photo's
 * presentation timestamp, as five immutable longs. Equality and the hash code both cover all five
 * fields, so two instances with the same values compare equal. Parceling writes the fields in a
 * fixed order that the Parcel constructor reads back in the same order, and CREATOR lets Android
 * rebuild instances from a Parcel.
 */
package com.p7700g.video;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoMetadata implements MetadataEntry {
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR;
    public final long videoSize;
    public final long photoStartPosition;
    public final long photoSize;
    public final long videoStartPosition;
    public final long photoPresentationTimestampUs;

    @Override
    public String toString() {
      // 218 is only the starting capacity, and the builder grows if the text is longer.
      return new StringBuilder(218)
          .append("Motion photo metadata: photoStartPosition=")
          .append(photoStartPosition)
          .append(", photoSize=")
          .append(photoSize)
          .append(", photoPresentationTimestampUs=")
          .append(photoPresentationTimestampUs)
          .append(", videoStartPosition=")
          .append(videoStartPosition)
          .append(", videoSize=")
          .append(videoSize)
          .toString();
    }

    @Override
    public boolean equals(Object o) {
      // Apart from the same-instance shortcut, equality needs an object of exactly this class with
      // all five fields equal.
      if (this == o) {
        return true;
      } else if (o == null || getClass() != o.getClass()) {
        return false;
      }
      MotionPhotoMetadata other = (MotionPhotoMetadata) o;
      return photoStartPosition == other.photoStartPosition
          && photoSize == other.photoSize
          && photoPresentationTimestampUs == other.photoPresentationTimestampUs
          && videoStartPosition == other.videoStartPosition
          && videoSize == other.videoSize;
    }

    @Override
    public int hashCode() {
      // Starting at 17 and multiplying by 31 before each field makes field order matter; each long
      // is folded to an int by XORing its high and low halves, e.g. 0x100000002 gives 1 ^ 2 = 3.
      int result = 17;
      result = 31 * result + ((int) (photoStartPosition ^ (photoStartPosition >>> 32)));
      result = 31 * result + ((int) (photoSize ^ (photoSize >>> 32)));
      result = 31 * result + ((int) (photoPresentationTimestampUs ^ (photoPresentationTimestampUs >>> 32)));
      result = 31 * result + ((int) (videoStartPosition ^ (videoStartPosition >>> 32)));
      result = 31 * result + ((int) (videoSize ^ (videoSize >>> 32)));
      return result;
    }

    @Override
    public int describeContents() {
      // 0 because no file descriptors are written.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // These writes must stay in the order the Parcel constructor reads them, or values land in
      // the wrong fields.
      dest.writeLong(photoStartPosition);
      dest.writeLong(photoSize);
      dest.writeLong(photoPresentationTimestampUs);
      dest.writeLong(videoStartPosition);
      dest.writeLong(videoSize);
    }

    static {

        // Android looks up a public static CREATOR field to rebuild Parcelable objects.
        CREATOR = new Parcelable.Creator<MotionPhotoMetadata>() {
            @Override
            public MotionPhotoMetadata createFromParcel(Parcel in) {
                return new MotionPhotoMetadata(in);
            }

            @Override
            public MotionPhotoMetadata[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new MotionPhotoMetadata[size];
            }
        };
    }

    public MotionPhotoMetadata(
          long photoStartPosition,
          long photoSize,
          long photoPresentationTimestampUs,
          long videoStartPosition,
          long videoSize) {
      this.photoStartPosition = photoStartPosition;
      this.photoSize = photoSize;
      this.photoPresentationTimestampUs = photoPresentationTimestampUs;
      this.videoStartPosition = videoStartPosition;
      this.videoSize = videoSize;
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    public MotionPhotoMetadata(Parcel in) {
      this.photoStartPosition = in.readLong();
      this.photoSize = in.readLong();
      this.photoPresentationTimestampUs = in.readLong();
      this.videoStartPosition = in.readLong();
      this.videoSize = in.readLong();
    }
}
