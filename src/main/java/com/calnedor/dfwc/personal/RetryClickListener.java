/*
 * Retry handler for two screens. With a Relation it restarts that screen's first page, but only
 * while the network is up. With a RelatedCommentFragment it switches to the loading panel and
 * reloads the first comment page without checking the network.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
    final RelatedCommentFragment fragment;
    final Relation relation;

    /**
     * Exactly one of fragment and relation is non-null, and onClick chooses its path by testing
     * relation.
     */
    RetryClickListener(RelatedCommentFragment fragment) {
        this.fragment = fragment;
        this.relation = null;
    }

    RetryClickListener(Relation relation) {
        this.fragment = null;
        this.relation = relation;
    }

    @Override
    public void onClick(View v) {
        // "与我相关" shows its loading panel and loads its first page again once the network is
        // back.
        if (relation != null) {
            if (NetworkUtils.isNetworkAvailable()) {
                relation.llNetworkError.setVisibility(View.INVISIBLE);
                relation.llLoading.setVisibility(View.VISIBLE);
                relation.llEmpty.setVisibility(View.INVISIBLE);
                relation.requestPage(0);
            }
            return;
        }
        // The error, list and empty panels are hidden before loading is shown. loadComments(0)
        // asks for the first page, which replaces the list.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.ptrFrame.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        // isLoading makes the load-more listeners skip while this request runs;
        // CommentListSubscriber clears it when the request ends.
        fragment.isLoading = true;
        fragment.loadComments(0);
    }
}
