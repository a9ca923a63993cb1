/*
 * Retries the next page of the gather list when the load-more wrapper asks for it.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class MingmingLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final MingmingGatherSubscriber owner;
    MingmingLoadMoreListener(MingmingGatherSubscriber owner) {
        this.owner = owner;
    }

    @Override public void onRetry(){
        // The requesting flag drops retries made while a request is already marked in flight.
        if (!owner.fragment.requesting) {
            owner.fragment.requesting = true;
            int size = owner.fragment.gatherList.size();
            // The last item's remark is the paging cursor. An empty list starts from "0".
            if (size > 0) {
                owner.fragment.reloadData("0", "" + owner.fragment.gatherList.get(size - 1).getRemark());
            } else {
                owner.fragment.reloadData("0", "0");
            }
            owner.fragment.listAdapter.setHeaderLoading(true);
            owner.fragment.listAdapter.notifyDataSetChanged();
        }
    }
}
