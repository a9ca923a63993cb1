/*
 * Retry handler for the BannerAdapter that asks the fragment for the next page. The requested flag
 * lets only one request start until GatherListSubscriber clears it.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class GatherLoadMoreListener2 implements LoadMoreWrapperAdapter.RetryListener {
    final GatherListSubscriber subscriber;

    GatherLoadMoreListener2(GatherListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onRetry() {
        if (!subscriber.fragment.requested) {
            subscriber.fragment.requested = true;
            // The cursor passed to refreshList is the last item's remark, or "0" when the list is
            // empty.
            int size = subscriber.fragment.gatherList.size();
            if (size > 0) {
                subscriber.fragment.refreshList("0", "" + subscriber.fragment.gatherList.get(size - 1).getRemark());
            } else {
                subscriber.fragment.refreshList("0", "0");
            }
            subscriber.fragment.extraAdapter.setHeaderLoading(true);
            subscriber.fragment.extraAdapter.refreshLoadState();
        }
    }
}
