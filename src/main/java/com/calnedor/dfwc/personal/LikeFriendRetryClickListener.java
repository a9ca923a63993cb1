/*
 * Handles the retry button on LikeFriend's error screen by choosing which of its four layouts to
 * show based on connectivity.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class LikeFriendRetryClickListener implements View.OnClickListener{
    final LikeFriend friend;

    LikeFriendRetryClickListener(LikeFriend friend) {
        this.friend = friend;
    }
    @Override
    public void onClick(View v) {
        // With a connection, only the loading layout of the four stays visible and the first page
        // is requested from slot 0. Without one, the error layout stays up with its tip set and no
        // request is made.
        if (NetworkUtils.isNetworkAvailable()) {
            friend.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            friend.networkErrorLayout.setVisibility(View.INVISIBLE);
            friend.loadingLayout.setVisibility(View.VISIBLE);
            friend.emptyLayout.setVisibility(View.INVISIBLE);
            friend.loadPage(DFWCApplication.userNo, 0);
        } else {
            friend.ptrrListViewFrame.setVisibility(View.INVISIBLE);
            friend.networkErrorLayout.setVisibility(View.VISIBLE);
            friend.loadingLayout.setVisibility(View.INVISIBLE);
            friend.emptyLayout.setVisibility(View.INVISIBLE);
            friend.networktip.setText("网络不可用");
        }
    }
}
