/*
 * Connects pull-to-refresh on the record list to a reload from the first page, sharing the
 * isLoading flag with the load-more listener.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WithdrawRecordRefreshHandler implements PtrHandler {

    private final WithdrawRecordActivity activity;

    WithdrawRecordRefreshHandler(final WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // isLoading is set before querying, so load-more and a second pull both wait; isLastPage
        // is reset so paging can continue after the reload.
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.isRefreshing = true;
            activity.isLastPage = false;
            activity.queryRecords(DFWCApplication.userNo, 0L);
        }
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final
    View footer) {
        // Pulling is refused while any load runs; otherwise it follows the library's default
        // content check.
        return !activity.isLoading && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }
}
