/*
 * Pull-to-refresh handler for the detail screen. It allows a pull only after the first successful
 * load and only when no load is running, and a refresh starts loadUserInfo once.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final RecommendUserDetail detail;

    RefreshHandler(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!detail.hasLoaded) {
            // Setting the flag before the call means a second trigger during the request does
            // nothing. LoadDetailSubscriber clears the flag when the request ends.
            detail.hasLoaded = true;
            detail.loadUserInfo();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returns false while a load is running or before isLoading turns true. Otherwise it uses
        // the library's default check of whether the content can be pulled down.
        return detail.hasLoaded ? false : detail.isLoading && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
