package com.p7700g.video;

/**
 * Something that a SelectionCallback lets be selected.
 */
public interface Selectable {
}
