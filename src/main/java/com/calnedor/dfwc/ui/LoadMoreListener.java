package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;

/**
 * The list footer asks for the next page of dynamics: paged on from the last loaded item's time,
 * unless a request is already running.
 */
class LoadMoreListener implements UserHomeDynamicAdapter.LoadMoreListener {
    final UserHomeActivity activity;

    LoadMoreListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.refreshing) {
            return;
        }
        int size = activity.dynamicItems.size();
        activity.refreshing = activity.loadDynamicPage("0", size > 0 ? activity.dynamicItems.get(size - 1).time : "0");
    }
}
