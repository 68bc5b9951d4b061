/*
 * Supplies the shared behaviour of a map from each key to a collection of values, and leaves
 * storage to subclasses through asMap and the create factory methods. Equality, hashing and text
 * all go through the asMap view, so two grouped maps with equal key-to-collection maps compare
 * equal whatever their concrete classes. The Values inner view sends iteration, size, lookup and
 * clearing back to the enclosing map, so it holds no data of its own.
 */
package com.p7700g.video;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V> implements GroupedMap<K, V> {

    public transient Map<K, Collection<V>> asMap;
    public transient Set<K> keySet;
    public transient Collection<V> valuesCollection;

    @Override
    public abstract Map<K, Collection<V>> asMap();

    /**
     * Scans each key's collection in turn and stops at the first one that contains obj, so the
     * cost grows with the total number of values; an empty map gives false.
     */
    public boolean containsValue(Object obj) {
        Collection<Collection<V>> values = asMap().values();
        Iterator<Collection<V>> it = values.iterator();
        while (it.hasNext()) {
            if (it.next().contains(obj)) {
                return true;
            }
        }
        return false;
    }

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Set<K> createKeySet();

    public abstract Iterator<V> createValueIterator();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any GroupedMap can be equal to this one, not only another AbstractMultimap, because only
        // the two asMap views are compared.
        if (obj instanceof GroupedMap) {
            return asMap().equals(((GroupedMap) obj).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }

    public final class Values extends AbstractCollection<V> {

        @Override

        public Iterator<V> iterator() {
            return AbstractMultimap.this.createValueIterator();
        }

        @Override

        public int size() {
            // The size comes from the enclosing map, so it counts values rather than keys.
            return AbstractMultimap.this.size();
        }

        @Override

        public boolean contains(Object obj) {
            return AbstractMultimap.this.containsValue(obj);
        }

        @Override

        public void clear() {
            AbstractMultimap.this.clear();
        }
    }
}
