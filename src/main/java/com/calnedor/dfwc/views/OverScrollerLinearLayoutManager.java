package com.calnedor.dfwc.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that reports a drag past the top of the list to a
 * PullLayout.SwipeListener: the pulled distance while dragging, then the release.
 */
public class OverScrollerLinearLayoutManager extends LinearLayoutManager {
    private PullLayout.SwipeListener overScrollListener;
    private final float maxPull;
    private float pulled;
    private boolean dragging;

    public OverScrollerLinearLayoutManager(Context context) {
        super(context);
        maxPull = 120 * context.getResources().getDisplayMetrics().density;
    }

    public void setOverScrollListener(PullLayout.SwipeListener listener) {
        overScrollListener = listener;
    }

    public boolean isFirstItemVisible() {
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (dragging && overScrollListener != null && (dy < 0 && consumed > dy || dy > 0 && pulled > 0)) {
            // Pulling down at the top adds what the list could not scroll; pushing up takes back.
            pulled = Math.max(0, Math.min(maxPull, dy < 0 ? pulled + consumed - dy : pulled - dy));
            overScrollListener.onSwipeProgress(pulled, maxPull, true);
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        boolean wasDragging = dragging;
        dragging = state == RecyclerView.SCROLL_STATE_DRAGGING;
        if (wasDragging && !dragging) {
            if (overScrollListener != null && pulled > 0) {
                overScrollListener.onSwipeRelease(pulled, maxPull);
            }
            pulled = 0;
        }
    }
}
