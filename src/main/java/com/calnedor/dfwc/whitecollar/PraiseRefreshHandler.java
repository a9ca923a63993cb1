/*
 * Drives pull-to-refresh for the praise list.
 */
package com.calnedor.dfwc.whitecollar;

import android.util.Log;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PraiseRefreshHandler implements PtrHandler {
    final PraiseMember owner;

    PraiseRefreshHandler(PraiseMember owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // While a request is in flight nothing starts. PraiseListSubscriber of the running request
        // still calls refreshComplete.
        if (!owner.requestSent) {
            // isLoading makes PraiseListSubscriber.handleResult replace the list instead of
            // appending.
            owner.isLoading = true;
            Log.d("PraiseMember", "refresh data");
            owner.requestSent = true;
            owner.isEnd = false;
            owner.loadPraisers(0, 0);
        }
    }

    //没有请求进行中、且已加载过数据时，才允许下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // isRefreshing is set by the first successful PraiseListSubscriber.handleResult.
        return (!owner.requestSent) && owner.isRefreshing && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
