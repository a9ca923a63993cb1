/*
 * Drives pull-to-refresh for PKFragment. A pull is allowed only when nothing is loading, first
 * data has arrived and the content cannot scroll further up. Starting one requests the first page
 * with refreshPending set, which makes PKListSubscriber replace the list instead of appending to
 * it.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PKRefreshHandler implements PtrHandler {
    final PKFragment fragment;

    PKRefreshHandler(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!fragment.loading) {
            fragment.loading = true;
            // Clearing reachedEnd lets paging resume after the refreshed first page.
            fragment.reachedEnd = false;
            fragment.refreshPending = true;
            fragment.loadFirstPage("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return (!fragment.loading) && (fragment.dataReady) && (PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header));
    }
}
