/*
 * Connects pull-to-refresh on the new-gather list to a first-page reload.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewGatherRefreshHandler implements PtrHandler {
    final NewGatherFragment fragment;

    NewGatherRefreshHandler(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        if (!fragment.loading) {
            fragment.loading = true;
            // refreshPending makes NewGatherSubscriber replace gatherList with the new page
            // instead of appending to it.
            fragment.refreshPending = true;
            fragment.loadFirstPage("0", "0");
        }
    }

    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only after a first load has succeeded, while no load runs, and when
        // the content can be pulled down.
        return !fragment.loading && fragment.dataReady
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
