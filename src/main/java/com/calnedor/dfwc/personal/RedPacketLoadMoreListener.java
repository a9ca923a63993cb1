/*
 * Footer retry handler. When no request is running it shows the header loading state and requests
 * the page after the last record's time, or from 0L when the list is empty.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

/**
 * 点击加载更多
 */
class RedPacketLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {

    final MyRedPacket owner;

    RedPacketLoadMoreListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        // The observers clear isRefreshing when a request ends, so taps made during a load are
        // ignored.
        if (!owner.isRefreshing) {
            owner.isRefreshing = true;
            owner.headerAdapter.setHeaderLoading(true);
            owner.headerAdapter.notifyDataSetChanged();
            int record_count = owner.records.size();
            if (record_count > 0) {
                owner.loadPage(DFWCApplication.userNo, owner.records.get(record_count - 1).time);
            } else {
                owner.loadPage(DFWCApplication.userNo, 0L);
            }
        }
    }
}
