/*
 * Loads the next new-gather page when scrolling reaches the end, first turning on has-more and
 * loading on the wrapper adapter.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class NewGatherScrollLoadListener extends BaseLoadMoreListener {
    final NewGatherFragment fragment;

    NewGatherScrollLoadListener(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoadMore() {
        super.onLoadMore();
        // loading drops triggers while a request runs. The last item's remark becomes the
        // next-page cursor, and an empty list sends "0".
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.gatherAdapter.setHasMore(true);
            fragment.gatherAdapter.setHeaderLoading(true);
            fragment.gatherAdapter.notifyDataSetChanged();

            int size = fragment.gatherList.size();
            if (size > 0) {
                fragment.loadFirstPage("0", fragment.gatherList.get(size - 1).getRemark() + "");
            } else {
                fragment.loadFirstPage("0", "0");
            }
        }
    }
}
