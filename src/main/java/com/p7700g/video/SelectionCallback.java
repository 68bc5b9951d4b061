/*
 * Lets a holder of Selectable items ask whether selecting, deselecting or swapping is allowed, and
 * tells it about selection changes.
 */
package com.p7700g.video;

public interface SelectionCallback {
    boolean canDeselect(Selectable selectable);

    boolean canSelect(Selectable selectable);

    boolean canSwap(Selectable selectable);

    boolean isActive();

    void onDeselected(Selectable selectable);

    void onSelected(Selectable selectable);
}
