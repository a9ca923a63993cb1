/*
 * Handles a tap on the empty placeholder of the follow list. It opens FollowGather when the user
 * is logged in, and the login screen otherwise.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.FollowCommonAdapter;

/**
 * Go to the page presenting gathers to follow.
 */
class FollowAddListener implements FollowCommonAdapter.OnEmptyClickListener {

    final WhiteWcFollowLoadSubscriber host;

    FollowAddListener(WhiteWcFollowLoadSubscriber host) {
        this.host = host;
    }

    @Override
    public void onEmptyClick() {
        if (!DFWCApplication.isLogin) {
            host.fragment.goToLogin();
        } else {
            Intent intent = new Intent();
            intent.setClass(host.fragment.getContext(), FollowGather.class);
            host.fragment.startActivity(intent);
        }
    }
}
