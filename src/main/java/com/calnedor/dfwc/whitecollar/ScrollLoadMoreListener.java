package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class ScrollLoadMoreListener extends BaseLoadMoreListener {
    final FollowGather gather;

    ScrollLoadMoreListener(FollowGather gather) {
        this.gather = gather;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Loads only after a first success (editing), while reachedEnd is false and no request is
        // running. reachedEnd turns true once a short page arrives.
        if (gather.editing && !gather.reachedEnd && !gather.requesting) {
            gather.requesting = true;
            gather.gatherAdapter.setLoading(true);
            gather.gatherAdapter.setFooterVisible(true);
            gather.gatherAdapter.refresh();
            // The last item's age is the cursor for the next page. An empty list starts from "0".
            int size = gather.followItems2.size();
            if (size > 0) {
                gather.loadPage("0", "" + gather.followItems2.get(size - 1).getAge());
            } else {
                gather.loadPage("0", "0");
            }
        }
    }
}
