/*
 * Retry click on the red-packet error layout. With a network it swaps to the loading layout and
 * reloads from 0L; otherwise it keeps the error layout and shows the unavailable tip.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * 点击重试
 */
class RedPacketRetryListener implements View.OnClickListener {

    final MyRedPacket owner;

    RedPacketRetryListener(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable()) {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.INVISIBLE);
            owner.loadingLayout.setVisibility(View.VISIBLE);
            // Unlike pull-to-refresh, this leaves hasMore untouched, and the observer appends the
            // page when hasMore is false.
            owner.loadPage(DFWCApplication.userNo, 0L);
        } else {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.VISIBLE);
            owner.loadingLayout.setVisibility(View.INVISIBLE);
            owner.networktip.setText("网络不可用");
        }
    }

}
