/*
 * Retries loading withdrawal records when the load-more wrapper reports a retry. It shows the
 * header loading state and asks for records after the last one held.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.model.PlaceInfo;

class WithdrawRecordRefreshListener implements LoadMoreWrapperAdapter.RetryListener {

    final WithdrawRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // isLoading blocks a second request while one is running; WithdrawRecordSubscriber clears
        // it when the response or error arrives.
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.loadMoreAdapter.setHeaderLoading(true);
            activity.loadMoreAdapter.notifyDataSetChanged();
            int size = activity.recordList.size();
            // The id of the last held record is the paging cursor. With no records the request
            // starts from 0.
            if (size > 0) {
                activity.queryRecords(DFWCApplication.userNo,
                        ((PlaceInfo) activity.recordList.get(size - 1)).id);
            } else {
                activity.queryRecords(DFWCApplication.userNo, 0L);
            }
        }
    }
}
