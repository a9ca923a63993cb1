/*
 * Pull-to-refresh handler for Relation. A pull sets isRefreshing and requests page 0. The content
 * view's own scroll position decides whether a pull may begin.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the "与我相关" list down loads its newest comments again, unless a load runs.
 */
class PtrRefreshHandler implements PtrHandler {
    final Relation relation;

    PtrRefreshHandler(Relation relation) {
        this.relation = relation;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // While another request runs, refreshComplete closes the header at once, so it does not
        // spin with no load behind it.
        if (relation.isRequesting) {
            frame.refreshComplete();
            return;
        }
        // This flag also stops RecyclerScrollListener's load-more while page 0 loads.
        relation.isRefreshing = true;
        relation.requestPage(0);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
