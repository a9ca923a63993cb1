/*
 * Click handler that retries loading the black list on its owner screen. With a network it shows
 * only the loading layout and starts a fresh load; without one it shows only the network-error
 * layout and the unavailable tip.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * 点击刷新
 */
class BlackRefreshListener implements View.OnClickListener {

    final Black owner;

    BlackRefreshListener(Black owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable()) {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.INVISIBLE);
            owner.loadingLayout.setVisibility(View.VISIBLE);
            owner.emptyLayout.setVisibility(View.INVISIBLE);
            // 0L is the same start value that the red-packet refresh and retry paths pass when
            // they have no last record to page from.
            owner.loadBlackList(DFWCApplication.userNo, 0L);
        } else {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.VISIBLE);
            owner.loadingLayout.setVisibility(View.INVISIBLE);
            owner.emptyLayout.setVisibility(View.INVISIBLE);
            owner.networktip.setText("网络不可用");
        }
    }

}
