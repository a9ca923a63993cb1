package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

/**
 * Asks for the next page of new gathers when the list's end comes into view, from the last shown
 * gather's updateTime (kept in remark), unless a request is running or nothing has loaded yet.
 */
class GatherScrollListener extends BaseLoadMoreListener {
    final WhiteWcGatherNew fragment;

    GatherScrollListener(WhiteWcGatherNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (fragment.requesting || !fragment.active) {
            return;
        }
        fragment.requesting = true;
        int size = fragment.newPostList.size();
        if (size > 0) {
            fragment.requestGatherFirst("" + fragment.newPostList.get(size - 1).getRemark(), "0");
        } else {
            fragment.requestGatherFirst("0", "0");
        }
    }
}
