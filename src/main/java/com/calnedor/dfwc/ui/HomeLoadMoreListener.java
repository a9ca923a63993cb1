/*
 * Adapter load-more callback for the user home list. If no load is running and the dynamics have
 * not been loaded yet, it marks the activity as refreshing, makes the adapter's data visible and
 * calls loadDynamics with the viewer's userNo and the page owner's userId.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.UserHomeDynamicAdapter;

class HomeLoadMoreListener
implements UserHomeDynamicAdapter.LoadMoreListener {
    final UserHomeActivity activity;

    HomeLoadMoreListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.refreshing) {
            return;
        }
        if (!this.activity.dataLoaded) {
            // Set before loading so that repeated callbacks return early; the load's result clears it.
            this.activity.refreshing = true;
            this.activity.adapter.setDataVisible(true);
            this.activity.loadDynamics(DFWCApplication.userNo, this.activity.userInfo.userId);
        }
        // Runs even when no load starts, so the adapter redraws on every callback that gets past
        // the refreshing check.
        this.activity.adapter.notifyDataSetChanged();
    }
}
