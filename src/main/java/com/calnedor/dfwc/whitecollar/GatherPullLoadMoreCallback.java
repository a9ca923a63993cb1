/*
 * Retry listener with the same flow as the footer callback. When no load is flagged, it sets
 * loading, requests from the last item's remark or from "0" for an empty list, then shows and
 * redraws the adapter's loading header.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class GatherPullLoadMoreCallback implements LoadMoreWrapperAdapter.RetryListener {
    final NewGatherSubscriber owner;

    GatherPullLoadMoreCallback(NewGatherSubscriber subscriber) {
        this.owner = subscriber;
    }

    @Override
    public void onRetry() {
        if (!owner.fragment.loading) {
            owner.fragment.loading = true;
            int i = owner.fragment.gatherList.size();
            if (i > 0) {
                owner.fragment.loadFirstPage("0", "" + owner.fragment.gatherList.get(i-1).getRemark());
            }
            else {
                owner.fragment.loadFirstPage("0", "0");
            }
            owner.fragment.gatherAdapter.setHeaderLoading(true);
            owner.fragment.gatherAdapter.refresh();
        }
    }
}
