/*
 * Item click listener attached when the first loaded page had users; tapping an entry opens that
 * user's detail screen from the recommend fragment with the user's id and null.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.adapter.GatherListAdapter;
import com.calnedor.dfwc.model.MessageItem;

class LoadMoreGatherClickListener implements GatherListAdapter.OnGatherClickListener {
    final RecommendLoadSubscriber parent;

    LoadMoreGatherClickListener(RecommendLoadSubscriber parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onGatherClick(MessageItem item) {
        RecommendUserDetail.startFromFragment(this.parent.fragment, item.user.userId, null);
    }
}
