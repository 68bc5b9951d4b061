/*
 * Wraps lists: of gives a fixed one-element list, and copyOf takes a snapshot, so later changes to
 * the source don't show, and refuses changes.
 */
package com.p7700g.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists of media parts.
 */
public final class MediaUtil {

    public static <T> List<T> of(T element) {
        return Collections.singletonList(element);
    }

    public static <T> List<T> copyOf(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
