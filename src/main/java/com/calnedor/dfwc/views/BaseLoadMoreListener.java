/*
 * Subclasses override the empty hooks, and onScrolled drives them all on each scroll step. The
 * load hooks fire in the order onLoadStart, onScrollStart, onLoadMore on every downward step while
 * the last item is visible, so a subclass must guard against repeated requests itself. The button
 * hooks use hysteresis: distance builds only in the direction that would flip visibility, and more
 * than HIDE_THRESHOLD pixels flips it.
 */
package com.calnedor.dfwc.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for paged lists: asks for the next page when the last item comes into view while
 * scrolling down, and reports the scroll direction (to hide or show a floating button). mDy is the
 * list's vertical scroll offset, 0 at the top.
 */
public class BaseLoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Pixels of scroll in one direction needed before the controls hide or show again.
     */
    private static final int HIDE_THRESHOLD = 20;
    protected int mDy;
    private int scrolledDistance;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Clamped at 0 so a negative jump at the top never makes the offset negative.
        mDy = Math.max(0, mDy + dy);
        if (dy > 0 && isLastItemVisible(recyclerView)) {
            onLoadStart();
            onScrollStart();
            onLoadMore();
        }
        // Example: visible, with steps of dy 15 then 10, the total reaches 25; on the step after,
        // 25 > 20 hides the controls and the total restarts from 0.
        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            controlsVisible = false;
            scrolledDistance = 0;
            onScrollDown();
            hideAddButton();
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            controlsVisible = true;
            scrolledDistance = 0;
            onScrollUp();
            showAddButton();
        }
        // Scrolling against the current state adds nothing, so a short scroll up while the
        // controls are visible neither adds to the total nor takes from it.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    private boolean isLastItemVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return false;
        }
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // In a staggered grid, the largest last-visible position across all spans counts.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        // An empty list never counts as at the end; any other layout manager leaves last at -1, so
        // the result is false.
        return manager.getItemCount() > 0 && last >= manager.getItemCount() - 1;
    }

    public void onLoadMore() {
    }

    public void onLoadStart() {
    }

    public void onScrollStart() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

    public void showAddButton() {
    }

    public void hideAddButton() {
    }
}
