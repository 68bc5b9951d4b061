/*
 * Maps three event priorities to fixed integers and back. The forward HashMap is filled by hand,
 * and the reverse SparseArray is built from it, so both tables hold the same three pairs.
 */
package com.p7700g.video;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {
    public static final HashMap<EventPriority, Integer> priorityToValue = new HashMap<>();
    public static final SparseArray<EventPriority> valueToPriority = new SparseArray<>();

    static {
        priorityToValue.put(EventPriority.DEFAULT, 0);
        priorityToValue.put(EventPriority.VERY_LOW, 1);
        priorityToValue.put(EventPriority.HIGHEST, 2);
        for (EventPriority next : priorityToValue.keySet()) {
            // HashMap iteration is not sorted, but SparseArray.append still places out-of-order
            // keys correctly.
            valueToPriority.append(priorityToValue.get(next).intValue(), next);
        }
    }

    /**
     * Unknown numbers throw: fromValue(2) gives HIGHEST, while fromValue(3) fails.
     */
    public static EventPriority fromValue(int v) {
        EventPriority priority = valueToPriority.get(v);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + v);
    }

    public static int toValue(EventPriority priority) {
        Integer num = priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
