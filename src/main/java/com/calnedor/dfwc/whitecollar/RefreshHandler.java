/*
 * Drives pull-to-refresh on the FollowGather list. checkCanDoRefresh allows a pull only after a
 * first successful load, with no request running and the content scrolled to its top.
 * onRefreshBegin reloads the first page with pullRefreshing set, so that FollowLoadSubscriber
 * replaces the list rather than appending.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {

    final FollowGather gather;
    RefreshHandler(FollowGather gather) {
        this.gather = gather;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // requesting prevents overlapping loads. reachedEnd is reset so scroll loading can resume
        // after the refresh.
        if (!gather.requesting) {
            gather.requesting = true;
            gather.pullRefreshing = true;
            gather.reachedEnd = false;
            gather.loadPage("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return !gather.requesting && gather.editing && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
