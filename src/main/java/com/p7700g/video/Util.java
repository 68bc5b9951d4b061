package com.p7700g.video;

/**
 * Checks shared by the library parts.
 */
public final class Util {

    public static boolean bothNullOrEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws when offset and count don't lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
