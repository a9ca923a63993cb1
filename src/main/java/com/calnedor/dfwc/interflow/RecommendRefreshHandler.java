/*
 * Pull-to-refresh callbacks for the recommend list. A pull is allowed only when no request is
 * running and a page has already loaded, and starting one marks the request as a refresh, so the
 * reply replaces cachedList instead of extending it.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RecommendRefreshHandler implements PtrHandler {
    final RecommendFragment fragment;

    RecommendRefreshHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if(!this.fragment.locationRequested) {
            this.fragment.locationRequested = true;
            this.fragment.pendingRefresh = true;
            // Time 0 is the same start value used when nothing is cached.
            this.fragment.requestPage(0, 0);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if(!this.fragment.locationRequested && this.fragment.hidden) {
            // Then the library's default check decides from whether the content is scrolled to its
            // top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        return false;
    }
}
