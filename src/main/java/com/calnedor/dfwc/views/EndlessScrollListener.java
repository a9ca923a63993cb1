/*
 * Scroll listener that calls onReachedEnd each time the list comes to rest near its end;
 * onReachedEnd is empty here, so a subclass overrides it.
 */
package com.calnedor.dfwc.views;

import android.widget.AbsListView;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    private int scrollState;

    public EndlessScrollListener() {
        this.scrollState = SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires when the last visible position is at most two below the count; with 20 items,
            // 18 or 19 qualifies. An empty list gives -1 >= -2, so it fires as well.
            if (view.getLastVisiblePosition() >= view.getCount() - 2) {
                onReachedEnd();
            }
        }
    }

    public void onReachedEnd() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
