package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 实现下拉刷新处理逻辑
 */
class PersonalDetailRefreshHandler implements PtrHandler {
    final PersonalDetail activity;
    PersonalDetailRefreshHandler(PersonalDetail act) {
        this.activity=act;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the load flags so loadDetail starts over as a first load and reloads comments.
        activity.isFirstLoad = true;
        activity.isCommentLoaded = false;
        activity.loading = true;
        activity.commentsPending = true;
        activity.detailPending = true;
        activity.loadDetail();
    }

    /**
     * 决定是否可以开始刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only once the first comment page has loaded and neither the detail nor
        // the comments are loading. Otherwise it is refused.
        if (activity.commentsLoaded && !activity.loading && !activity.commentsPending && !activity.detailPending) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }
    }
}
