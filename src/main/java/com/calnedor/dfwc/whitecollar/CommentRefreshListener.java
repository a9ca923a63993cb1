package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.DynamicCommentAdapter;

class CommentRefreshListener implements DynamicCommentAdapter.RetryListener {

    final PersonalDetail detail;

    CommentRefreshListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRetry() {
        // Runs only when no request is in flight. Setting commentsPending to true stops
        // DetailSubscriber from calling refreshComplete or clearing loading.
        if (!detail.loading) {
            detail.loading = true;
            detail.commentsPending = true;
            detail.detailPending = true;
            detail.commentAdapter.setLoading(true);
            detail.loadDetail();
        }
    }
}
