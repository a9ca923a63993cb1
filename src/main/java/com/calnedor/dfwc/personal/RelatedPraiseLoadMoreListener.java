/*
 * Retry hook from the load-more footer that requests the next page of praises. It does nothing
 * while a load is pending or after noMore was set. Otherwise it sets pendingLoad, shows the header
 * spinner and asks for the page after the last loaded message id.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class RelatedPraiseLoadMoreListener implements  LoadMoreWrapperAdapter.RetryListener {

    final RelatedPraiseFragment fragment;

    RelatedPraiseLoadMoreListener(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // pendingLoad keeps overlapping requests from starting, and noMore, set by the subscriber
        // after a short page, stops requests past the end.
        if(fragment.pendingLoad || fragment.noMore) {
            return;
        }

        fragment.pendingLoad = true;
        fragment.wrapperAdapter.setHeaderLoading(true);
        fragment.wrapperAdapter.setHasMore(true);
        fragment.wrapperAdapter.notifyDataChanged();

        int length = fragment.praises.size();

        // continue after the id of the last loaded item
        if(length > 0) {
            fragment.loadPraises(0, fragment.praises.get(length - 1).getMessage().id);
        }
        else {
            // An empty list asks again from 0, with the same arguments the error-screen retry
            // uses.
            fragment.loadPraises(0, 0);
        }
    }
}
