package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.DynamicCommentAdapter;

class CommentLoadMoreListener implements DynamicCommentAdapter.FooterListener {

    final PersonalDetail detail;

    CommentLoadMoreListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onLoadMore() {
        // Same guard as CommentScrollLoadMoreListener but without the isCommentLoaded check, so a footer tap
        // requests again even after the last page.
        if (detail.commentsLoaded && !detail.loading) {
            detail.loading = true;
            detail.commentAdapter.setFooterEnd(true);
            detail.commentAdapter.notifyDataSetChanged();
            int size = detail.commentList.size();
            if (size > 0) {
                detail.loadComments(0, detail.commentList.get(size - 1).getCount());
            } else {
                detail.loadComments(0, 0);
            }

        }
    }
}
