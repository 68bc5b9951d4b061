package com.p7700g.video;

import java.util.Collection;
import java.util.Map;

/**
 * A map from each key to a collection of values.
 */
public interface GroupedMap<K, V> {
    Map<K, Collection<V>> asMap();

    int size();

    void clear();
}
