/*
 * Pull-to-refresh callback for the praise list. A pull is allowed only when the content is at its
 * top, and starting one delegates to fragment.refresh. The frame stays in its refreshing state
 * until refreshComplete is called.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RelatedPraisePtrHandler implements PtrHandler {

    final RelatedPraiseFragment fragment;

    RelatedPraisePtrHandler(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
