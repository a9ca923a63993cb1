/*
 * Requests the next page of withdraw records when the list asks for more, unless the last page was
 * reached or a load is running. It sets isLoading and the adapter's loading state before querying,
 * so a repeated trigger in between is ignored.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.PlaceInfo;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class WithdrawRecordLoadMoreListener extends BaseLoadMoreListener {

    private final WithdrawRecordActivity activity;

    WithdrawRecordLoadMoreListener(final WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (!activity.isLastPage && !activity.isLoading) {
            activity.isLoading = true;
            activity.loadMoreAdapter.setHasMore(true);
            activity.loadMoreAdapter.setHeaderLoading(true);
            activity.loadMoreAdapter.notifyDataSetChanged();
            int lastCount = activity.recordList.size();
            // With no records yet, 0 asks for the first page, the same value that the refresh and
            // retry paths send.
            if (lastCount > 0) {
                // continue after the id of the last loaded record
                activity.queryRecords(DFWCApplication.userNo, ((PlaceInfo) activity.recordList.get(lastCount - 1)).id);
            } else {
                activity.queryRecords(DFWCApplication.userNo, 0L);
            }
        }
    }
}
