/*
 * Retry handler for the comment list's load-more footer: it moves the adapter into its loading
 * state and asks RelatedCommentFragment again for the page after its last comment.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class CommentAdapterLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final RelatedCommentFragment fragment;

    CommentAdapterLoadMoreListener(RelatedCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // The guard skips the retry while a load runs or once hasLoaded marks the last page, so
        // repeated taps never start parallel requests.
        if (!fragment.isLoading && !fragment.hasLoaded) {
            fragment.isLoading = true;
            fragment.wrapperAdapter.setHeaderLoading(true);
            fragment.wrapperAdapter.refreshLoadState();
            int count = fragment.comments.size();
            // The cursor is the last comment's id (its match count), or 0 when the list is empty.
            if (count > 0)
                fragment.loadComments(fragment.comments.get(count -1).getMatch().getCount());
            else
                fragment.loadComments(0);
        }
    }
}
