/*
 * Pull-to-refresh handler for MatchFriend that reloads the first page and blocks the pull gesture
 * while any request is in flight.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MatchFriendRefreshHandler implements PtrHandler {
    final MatchFriend owner;

    MatchFriendRefreshHandler(MatchFriend owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!owner.isLoading) {
            // isRefreshing makes MatchFriendSubscriber replace the list instead of appending to
            // it. Clearing isEnd re-enables load-more, and cursor 0 asks for the first page.
            owner.isLoading = true;
            owner.isRefreshing = true;
            owner.isEnd = false;

            owner.loadFriends(DFWCApplication.userNo, 0L);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (!owner.isLoading) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }
    }
}
