/*
 * Connects the pull-to-refresh frame to CategoryDetail. A pull is allowed only when no request is
 * running and the content is at its top. Starting a pull marks the screen busy before calling
 * refreshData.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {

    final CategoryDetail detail;

    PullRefreshHandler(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // isRequesting blocks overlapping loads. The flags are reset before refreshData so the call
        // sees a fresh pull.
        if (!detail.isRequesting) {
            detail.isRequesting = true;
            detail.hasPendingRefresh = true;
            detail.isDataFetched = false;
            detail.refreshData();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false while isRequesting is set stops the header from pulling at all;
        // otherwise PtrDefaultHandler decides by whether the content can still scroll up.
        return detail.isRequesting ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

}
