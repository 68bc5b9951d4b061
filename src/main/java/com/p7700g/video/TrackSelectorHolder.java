/*
 * Keeps the track selector data source and the selection made so far. requireSelection returns
 * that selection and throws IllegalArgumentException while currentSelection is still null, so
 * callers must assign the selection first.
 */
package com.p7700g.video;

import kotlin.jvm.internal.Intrinsics;

public final class TrackSelectorHolder {
    public DefaultSelector currentSelection;
    public final TrackSelectorDataSource dataSource;

    public TrackSelectorHolder(TrackSelectorDataSource trackSelectorDataSource) {
        Intrinsics.checkNotNullParameter(trackSelectorDataSource, "trackSelectorDataSource");
        this.dataSource = trackSelectorDataSource;
    }

    public final Selector requireSelection() {
        DefaultSelector selection = this.currentSelection;
        if (selection != null) {
            return selection;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
