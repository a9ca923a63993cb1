/*
 * Requests the next page of praisers when the list reaches its end.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class PraiseLoadMoreListener extends BaseLoadMoreListener {
    final PraiseMember owner;

    PraiseLoadMoreListener(PraiseMember owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A request in flight or a reached end makes this a no-op, which blocks duplicate
        // requests.
        if (owner.requestSent || owner.isEnd) {
            return;
        }
        owner.requestSent = true;
        owner.wrapperAdapter.setFooterEnabled(true);
        owner.wrapperAdapter.setLoadingMore(true);
        owner.wrapperAdapter.refresh();
        int size = owner.praisers.size();
        if (size > 0) {
            // The second argument is the count field of the last loaded praiser, or 0 when the
            // list is empty.
            owner.loadPraisers(0, owner.praisers.get(size - 1).count);
        } else {
            owner.loadPraisers(0, 0);
        }
    }
}
