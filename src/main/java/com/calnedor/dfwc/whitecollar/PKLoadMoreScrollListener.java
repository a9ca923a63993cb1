/*
 * Starts the next page when BaseLoadMoreListener signals a load, as long as no request is running
 * and the last response did not mark the end. It flags loading, switches the BannerAdapter wrapper
 * to show more with a loading header, and requests from the last item's remark. PKListSubscriber
 * later appends the resulting page.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v7.widget.RecyclerView;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class PKLoadMoreScrollListener extends BaseLoadMoreListener {
    final PKFragment fragment;

    PKLoadMoreScrollListener(PKFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // PKListSubscriber clears loading and PKRefreshHandler clears reachedEnd, so a pull
        // refresh reopens paging after the end was reached.
        if ((!fragment.loading) && (!fragment.reachedEnd)) {
            fragment.loading = true;
            fragment.loadMoreAdapter.setHasMore(true);
            fragment.loadMoreAdapter.setHeaderLoading(true);
            fragment.loadMoreAdapter.refresh();
            int i = fragment.gatherList.size();
            if (i > 0) {
                fragment.loadFirstPage("0", "" + fragment.gatherList.get(i - 1).getRemark());
            } else {
                fragment.loadFirstPage("0", "0");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
