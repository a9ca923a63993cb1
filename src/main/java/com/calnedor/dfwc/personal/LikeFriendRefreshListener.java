/*
 * Drives pull-to-refresh for the LikeFriend list: a pull reloads from slot 0, and the refreshing
 * flag blocks a second load while one is running.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LikeFriendRefreshListener implements PtrHandler {
    final LikeFriend friend;

    LikeFriendRefreshListener(LikeFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marks the request as a reload with loadMore, clears hasMore, then requests from slot 0.
        if (!friend.refreshing) {
            friend.refreshing = true;
            friend.loadMore = true;
            friend.hasMore = false;
            friend.loadPage(DFWCApplication.userNo, 0);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is refused while refreshing; otherwise it is allowed only when
        // PtrDefaultHandler reports the content can be pulled down.
        boolean canRefresh = !friend.refreshing && PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
        return canRefresh;
    }
}
