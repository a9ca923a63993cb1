package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class MatchFriendRetryListener implements View.OnClickListener {

    final MatchFriend owner;

    MatchFriendRetryListener(MatchFriend owner) {
        this.owner = owner;
    }

    /**
     * Retry from the full-screen error view. With a network, it shows the loading view and
     * reloads; without one, it stays on the error view.
     */
    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.errorView.setVisibility(View.INVISIBLE);
            owner.loadingView.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.INVISIBLE);

            // Slot 0 requests the list from its start.
            owner.loadFriends(DFWCApplication.userNo, 0L);
        } else {
            owner.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            owner.errorView.setVisibility(View.VISIBLE);
            owner.loadingView.setVisibility(View.INVISIBLE);
            owner.emptyView.setVisibility(View.INVISIBLE);
            owner.networktip.setText("网络不可用");
        }
    }
}
