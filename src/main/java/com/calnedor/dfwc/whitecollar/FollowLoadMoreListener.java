/*
 * Retries loading the follow feed when the load-more footer or the error view is tapped.
 * hasLoadedData guards against repeated retries. The cursor is the time of the last loaded post,
 * or "0" when the list is empty. The adapter then shows its header loading state.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

/**
 * Load more failed or error page when user clicked.
 */
class FollowLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {

    final WhiteWcFollowLoadSubscriber host;

    FollowLoadMoreListener(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onRetry() {
        if (!host.fragment.hasLoadedData) {
            // Setting the flag before the request keeps further taps from starting more loads
            // until something clears it.
            host.fragment.hasLoadedData = true;

            // Example: with 20 posts, the cursor is dynamicList.get(19).time. With none, both
            // arguments are "0".
            int size = host.fragment.dynamicList.size();
            if (size > 0)
                host.fragment.reloadFeed("0", host.fragment.dynamicList.get(size - 1).time);
            else
                host.fragment.reloadFeed("0", "0");

            host.fragment.listAdapter.setHeaderLoading(true);
            host.fragment.listAdapter.notifyDataChanged();
        }
    }
}
