/*
 * Writes a collection by handing each element in order to one element handler; a null value writes
 * nothing.
 */
package com.p7700g.video;

public final class CollectionTypeAdapter extends ValueHandler {

    public final ValueHandler elementAdapter;

    public CollectionTypeAdapter(ValueHandler elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void write(ValueSink out, Object value) {
        // A value that is not an Iterable fails here with ClassCastException.
        Iterable list = ((Iterable)value);
        if(list!=null)
            for (Object element : list)
                elementAdapter.write(out, element);
    }
}
