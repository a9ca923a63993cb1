package com.calnedor.dfwc.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for the comment list, which calls fragment.refresh(), and for the
 * "关注我的" list, which loads its first page again unless a load runs.
 */
class PullRefreshHandler implements PtrHandler {
    final RelatedCommentFragment fragment;
    final AttentMeFragment attentMe;

    PullRefreshHandler(RelatedCommentFragment fragment) {
        this.fragment = fragment;
        this.attentMe = null;
    }

    PullRefreshHandler(AttentMeFragment attentMe) {
        this.fragment = null;
        this.attentMe = attentMe;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (attentMe != null) {
            if (attentMe.isLoadingMore) {
                frame.refreshComplete();
                return;
            }
            attentMe.isRefreshing = true;
            attentMe.loadPage(0);
            return;
        }
        fragment.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
