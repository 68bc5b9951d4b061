/*
 * Turns each scroll into onScrollDown or onScrollUp by the sign of dy, and after a downward scroll
 * calls onLoadMore once the last visible position reaches the final item position.
 */
package com.p7700g.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the direction of each scroll, and onLoadMore when a downward scroll shows the list's last
 * item.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    public abstract void onScrollDown();

    public abstract void onScrollUp();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollDown();
            // With 20 items this fires once position 19 is visible, and fires again on each later
            // downward scroll while it stays visible; a dy of 0 calls nothing.
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                onLoadMore();
            }
        } else if (dy < 0) {
            onScrollUp();
        }
    }
}
