/*
 * Handles a click on the adapter's empty state and is registered as the empty listener when a
 * result-0 load first builds the adapter. Logged-out users are sent to login, and everyone else
 * gets the FollowGather screen.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;

class FollowGatherOpenListener implements com.calnedor.dfwc.adapter.FollowCommonAdapter.OnEmptyClickListener {
    final WhiteWcFollowLoadSubscriber parent;

    FollowGatherOpenListener(WhiteWcFollowLoadSubscriber parent){
        this.parent = parent;
    }

    @Override
    public void onEmptyClick() {
        if (!DFWCApplication.isLogin){
            parent.fragment.goToLogin();
        }else{
            Intent intent = new Intent();
            intent.setClass(this.parent.fragment.getContext(), FollowGather.class);
            this.parent.fragment.startActivity(intent);
        }
    }
}
