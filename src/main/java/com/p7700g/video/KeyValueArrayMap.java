/*
 * Keeps pairs in two parallel arrays where slot i of keys matches slot i of values, and count
 * tells how many slots are used. Each lookup is a linear scan with Objects.equals, so null keys
 * and values work and the cost grows with count. put replaces the value in place for a known key,
 * otherwise appends, growing both arrays together.
 */
package com.p7700g.video;

import java.util.Arrays;
import java.util.Objects;

/**
 * A map kept in two arrays, in insertion order. Equal maps hold equal pairs, in any order.
 */
public final class KeyValueArrayMap<K, V> {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int count;

    public int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V fallback) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) values[index] : fallback;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V old = valueAt(index);
            values[index] = value;
            return old;
        }
        // Both arrays start at 4, so the fifth distinct key doubles them to 8 and the ninth to 16,
        // keeping keys and values the same length.
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        keys[count] = key;
        values[count] = value;
        count++;
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Because keys are unique within a map, equal counts plus finding each key with an equal
        // value proves the two hold the same pairs.
        if (!(other instanceof KeyValueArrayMap) || ((KeyValueArrayMap<?, ?>) other).count != count) {
            return false;
        }
        KeyValueArrayMap<?, ?> map = (KeyValueArrayMap<?, ?>) other;
        for (int i = 0; i < count; i++) {
            int index = map.indexOfKey(keys[i]);
            if (index < 0 || !Objects.equals(values[i], map.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < count; i++) {
            // Adding per-pair hashes makes the result independent of slot order, so maps that
            // equals treats as equal get the same hash.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < count; i++) {
            text.append(i == 0 ? "" : ", ").append(keys[i]).append('=').append(values[i]);
        }
        return text.append('}').toString();
    }
}
