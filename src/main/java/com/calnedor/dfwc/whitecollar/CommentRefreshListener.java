package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.DynamicCommentAdapter;

class CommentRefreshListener implements DynamicCommentAdapter.RetryListener {

    final PersonalDetail detail;

    CommentRefreshListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRetry() {
        // Runs only when no request is in flight. Setting hasCachedData to true stops
        // DetailSubscriber from calling refreshComplete or clearing networkAvailable.
        if (!detail.networkAvailable) {
            detail.networkAvailable = true;
            detail.hasCachedData = true;
            detail.needRefresh = true;
            detail.commentAdapter.setLoading(true);
            detail.loadDetail();
        }
    }
}
