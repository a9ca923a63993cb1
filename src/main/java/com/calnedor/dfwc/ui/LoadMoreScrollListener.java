/*
 * Pages the user home dynamics list as the RecyclerView scrolls. A new page is requested only when
 * scrolling stops with the last item visible, the data already loaded, the first item off screen,
 * no load running and the end not reached. The request asks loadDynamicPage for the page after the
 * last shown item's time and shows a footer. Scroll events also call refreshFromPull.
 */
package com.calnedor.dfwc.ui;

import android.support.v7.widget.RecyclerView;

import com.calnedor.dfwc.model.StatusBean;

class LoadMoreScrollListener
extends RecyclerView.OnScrollListener {
    final UserHomeActivity activity;

    LoadMoreScrollListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // idle at the last item: request the next page
        if (newState == 0) {
            if (this.activity.layoutManager.findLastVisibleItemPosition() == this.activity.layoutManager.getItemCount() - 1) {
                // A list whose first item is still visible, such as one short enough to fit on
                // screen, never pages from here. This return also skips the refreshFromPull call
                // below.
                if (!this.activity.dataLoaded || this.activity.layoutManager.findFirstVisibleItemPosition() == 0) {
                    return;
                }
                if (!this.activity.refreshing && !this.activity.reachedEnd) {
                    final int size = this.activity.dynamicItems.size();
                    if (size > 0) {
                        // The last item's time is the paging cursor, and an empty list uses "0".
                        // Because refreshing takes loadDynamicPage's return value, a false result
                        // leaves paging open for the next idle event.
                        this.activity.refreshing = this.activity.loadDynamicPage("0", ((StatusBean) this.activity.dynamicItems.get(size - 1)).time);
                    }
                    else {
                        this.activity.refreshing = this.activity.loadDynamicPage("0", "0");
                    }
                    if (this.activity.refreshing) {
                        this.activity.adapter.setHasFooter(true);
                        this.activity.adapter.notifyDataSetChanged();
                        this.activity.mRecyclerView.smoothScrollToPosition(this.activity.adapter.getItemCount() - 1);
                    }
                }
            }
        }
        this.activity.refreshFromPull();
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        super.onScrolled(recyclerView, n, n2);
        this.activity.refreshFromPull();
    }
}
