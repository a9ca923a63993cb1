/*
 * Paging trigger for the gather list. When no request is in flight, it sets the shared requested
 * flag, shows the loading footer and asks the fragment for the page after the last loaded item.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class GatherLoadMoreListener extends BaseLoadMoreListener {
    final PianpianGatherFragment fragment;

    GatherLoadMoreListener(PianpianGatherFragment paramPianpianGatherFragment) {
        this.fragment = paramPianpianGatherFragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (!this.fragment.requested) {
            this.fragment.requested = true;
            this.fragment.extraAdapter.setLoading(true);
            this.fragment.extraAdapter.setFooterVisible(true);
            this.fragment.extraAdapter.updateFooter();
            int i = this.fragment.gatherList.size();
            if (i > 0) {
                // The last item's remark serves as the cursor for the next page; an empty list
                // starts from "0", just as a full refresh does.
                this.fragment.refreshList("0", "" + ((UserSearchInfo) this.fragment.gatherList.get(i - 1)).getRemark());
            } else {
                this.fragment.refreshList("0", "0");
            }
        }
    }
}
