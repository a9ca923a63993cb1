/*
 * Scroll-driven twin of RelatedPraiseLoadMoreListener. When BaseLoadMoreListener reports that the
 * list end was reached, it runs the same guarded request for the page after the last loaded
 * message id.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class RelatedPraiseLoadMoreScrollListener extends BaseLoadMoreListener {

    final RelatedPraiseFragment fragment;

    RelatedPraiseLoadMoreScrollListener(RelatedPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The base call runs before the pendingLoad and noMore guard, so it happens even when no
        // request follows.
        super.onLoadMore();

        if(fragment.pendingLoad || fragment.noMore) {
            return;
        }

        // pendingLoad is set before the request so that further scroll events start no second load
        // until the subscriber clears it in onCompleted or onError.
        fragment.pendingLoad = true;
        fragment.wrapperAdapter.setHeaderLoading(true);
        fragment.wrapperAdapter.setHasMore(true);
        fragment.wrapperAdapter.notifyDataChanged();

        int length = fragment.praises.size();

        if(length > 0) {
            fragment.loadPraises(0, fragment.praises.get(length - 1).getMessage().id);
        }
        else {
            fragment.loadPraises(0, 0);
        }
    }
}
