/*
 * Retry handler for the record screen. It checks the network first, then either shows only the
 * loading layout and queries the first page again, or shows only the network layout with an
 * unavailable message and sends nothing.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class WithdrawRecordRetryListener implements View.OnClickListener {

    private final WithdrawRecordActivity activity;

    WithdrawRecordRetryListener(final WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Of the four layouts, exactly one is left visible in each branch.
            activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            activity.networkLayout.setVisibility(View.INVISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.INVISIBLE);
            activity.queryRecords(DFWCApplication.userNo, 0L);
        } else {
            activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            activity.networkLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            activity.noDataLayout.setVisibility(View.INVISIBLE);
            activity.networktip.setText("网络不可用");
        }
    }
}
