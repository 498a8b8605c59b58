/*
 * Subclasses supply onReachBottom; onScrolled records whether the latest scroll step moved down,
 * and onScrollStateChanged reads that record when the list comes to rest.
 */
package com.fenvorio.powercloud.common.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onReachBottom()} when scrolling stops on the last item after a downward scroll.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only works with a LinearLayoutManager or a subclass of it; any other layout manager
        // makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, the end counts as reached when the last visible position is 19, that is
        // getItemCount() minus 1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager.findLastVisibleItemPosition()
                == layoutManager.getItemCount() - 1) {
            if (scrollingDown) {
                onReachBottom();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 or less clears the flag, so a last step that moved up suppresses the callback.
        scrollingDown = dy > 0;
    }

    public abstract void onReachBottom();
}
