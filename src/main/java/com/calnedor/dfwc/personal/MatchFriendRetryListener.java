/*
 * Click handler that retries the first-page load. If the network is available, it swaps the error
 * layout for the loading layout and requests cursor 0. Otherwise it keeps the error layout visible
 * and sets networktip to the unavailable message. In either branch exactly one of the four layouts
 * stays visible.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class MatchFriendRetryListener implements View.OnClickListener {

    final MatchFriend owner;

    MatchFriendRetryListener(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.INVISIBLE);
            owner.loadingLayout.setVisibility(View.VISIBLE);
            owner.emptyLayout.setVisibility(View.INVISIBLE);

            owner.loadFriends(DFWCApplication.userNo, 0L);
        } else {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.networkErrorLayout.setVisibility(View.VISIBLE);
            owner.loadingLayout.setVisibility(View.INVISIBLE);
            owner.emptyLayout.setVisibility(View.INVISIBLE);
            owner.networktip.setText("网络不可用");
        }
    }
}
