package com.calnedor.dfwc.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.a_2;
import in.srain.cube.views.ptr.d_2;

/**
 * Pull-to-refresh handler for the comment list. The single-argument overload triggers
 * fragment.refresh().
 */
class PullRefreshHandler implements d_2 {
    final RelatedCommentFragment fragment;

    PullRefreshHandler(RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        fragment.refresh();
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return a_2.b(frame, content, header);
    }
}
