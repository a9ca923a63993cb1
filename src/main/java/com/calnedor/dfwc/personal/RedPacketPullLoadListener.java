/*
 * Load-more listener that requests the next page when the list reaches its end, unless a request
 * is running or isLoading marks that a short page was seen.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

/**
 * 上拉加载
 */
class RedPacketPullLoadListener extends BaseLoadMoreListener {

    final MyRedPacket owner;

    RedPacketPullLoadListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // isLoading is set when a page returns fewer than pageSize rows and is cleared by
        // pull-to-refresh, so loading more stops until the list is refreshed.
        if (!owner.isLoading && !owner.isRefreshing) {
            owner.isRefreshing = true;
            owner.headerAdapter.setHasMore(true);
            owner.headerAdapter.setHeaderLoading(true);
            owner.headerAdapter.notifyDataSetChanged();
            int record_count = owner.records.size();
            if (record_count > 0) {
                // The cursor here is the last record's id (kept in time), or 0 for an empty list.
                owner.loadPage(DFWCApplication.userNo, owner.records.get(record_count - 1).time);
            } else {
                owner.loadPage(DFWCApplication.userNo, 0L);
            }
        }
    }
}
