/*
 * Pull-to-refresh handler that starts a reload from 0L when no request is running. It sets hasMore
 * so the observer clears the old records instead of appending.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新
 */
class RedPacketRefreshHandler implements PtrHandler {

    final MyRedPacket owner;

    RedPacketRefreshHandler(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        if (!owner.isRefreshing) {
            owner.isRefreshing = true;
            owner.hasMore = true;
            // Clearing isLoading re-enables load-more after a short last page.
            owner.isLoading = false;
            owner.loadPage(DFWCApplication.userNo, 0L);
        }
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Blocks the pull gesture while any request runs, and otherwise defers to the library's
        // scroll check.
        return owner.isRefreshing ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
