/*
 * Retry handler for the adapter. When no load is running, it reloads the current tab's content
 * only if that tab has not loaded yet. In every non-busy case it refreshes the adapter.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.adapter.UserHomePageAdapter;

class UserHomeLoadMoreListener implements UserHomePageAdapter.RetryListener {

    final UserHomePageNew page;

    UserHomeLoadMoreListener(UserHomePageNew userHomePage) {
        page = userHomePage;
    }

    @Override public void onRetry() {
        // This guard stops a second request while one is in flight. UserHomeInfoSubscriber clears
        // the flag on error.
        if (!page.isLoadingMore) {
            if (page.currentTab == 1) {
                if (!page.isListLoaded) {
                    page.isLoadingMore = true;
                    page.adapter.setShowLoading(true);
                    // Here "0", "0" are the same start arguments used when tab 1 is first opened.
                    page.uploadPhoto("0", "0");
                }
            } else {
                if (!page.isFollowed) {
                    page.isLoadingMore = true;
                    page.adapter.setShowLoading(true);
                    page.loadDynamics(page.userInfo.userId);
                }
            }
            page.adapter.notifyDataSetChanged();
        }
    }
}
