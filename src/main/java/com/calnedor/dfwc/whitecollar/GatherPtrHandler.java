package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh reloads the first page from the network once a page has loaded and no request
 * is running.
 */
class GatherPtrHandler implements PtrHandler {
    final WhiteWcGatherNew fragment;

    GatherPtrHandler(WhiteWcGatherNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (fragment.requesting) {
            frame.refreshComplete();
            return;
        }
        fragment.requesting = true;
        fragment.refreshRequested = true;
        fragment.requestGatherFirst("0", "0");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (!fragment.requesting && fragment.active) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return false;
    }
}
