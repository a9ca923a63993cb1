/*
 * Footer retry for the gather list. Unless a load is already flagged, it marks the fragment
 * loading and calls loadFirstPage with the last item's remark as the second argument, or "0" when
 * the list is empty. It then shows the adapter's loading header.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class GatherLoadMoreCallback implements LoadMoreWrapperAdapter.RetryListener {
    final NewGatherSubscriber owner;

    GatherLoadMoreCallback(NewGatherSubscriber subscriber) {
        this.owner = subscriber;
    }

    @Override
    public void onRetry() {
        // The loading flag stops a second tap from starting another request while one is flagged
        // as running.
        if (!owner.fragment.loading) {
            owner.fragment.loading = true;
            // Example: with 5 items the remark of item 4 is sent; with none the request uses "0".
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
