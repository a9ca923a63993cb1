package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.EndlessScrollListener;

class CommentScrollLoadMoreListener extends EndlessScrollListener {

    final PersonalDetail detail;

    CommentScrollLoadMoreListener(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onReachedEnd() {
        super.onReachedEnd();
        // Loads only after a first page has arrived, while more comments remain and no request is
        // flagged. loading true marks one in flight.
        if (!detail.isCommentLoaded && detail.commentsLoaded && !detail.loading) {
            detail.loading = true;
            detail.commentAdapter.setFooterEnd(true);
            detail.commentAdapter.notifyDataSetChanged();
            int size = detail.commentList.size();
            if (size > 0) {
                // The next page starts after the last comment's getCount(); an empty list starts
                // from 0.
                detail.loadComments(0, detail.commentList.get(size - 1).getCount());
            } else {
                detail.loadComments(0, 0);
            }
        }
    }
}
