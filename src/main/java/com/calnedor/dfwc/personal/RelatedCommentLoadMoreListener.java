package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

/**
 * load more listener
 */
class RelatedCommentLoadMoreListener extends BaseLoadMoreListener {
    final RelatedCommentFragment fragment;

    RelatedCommentLoadMoreListener(RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // isLoading blocks overlapping requests. hasLoaded is set once a page returns fewer than
        // 10 items, which ends paging.
        if (!fragment.isLoading && !fragment.hasLoaded) {
            fragment.isLoading = true;
            fragment.wrapperAdapter.setHasMore(true);
            fragment.wrapperAdapter.setHeaderLoading(true);
            fragment.wrapperAdapter.refreshLoadState();
            int count = fragment.comments.size();
            // The cursor is the last comment's id (its match count). A value of 0 loads the first page,
            // which replaces the list.
            if (count > 0)
                fragment.loadComments(fragment.comments.get(count -1).getMatch().getCount());
            else
                fragment.loadComments(0);

        }
    }
}
