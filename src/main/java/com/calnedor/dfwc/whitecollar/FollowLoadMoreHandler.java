/*
 * Starts the next page of dynamics when the list reaches its end. It uses the time of the last
 * loaded item as the cursor and shows a loading footer while the request runs.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class FollowLoadMoreHandler extends BaseLoadMoreListener {
    final WhiteWcFollow follow;

    FollowLoadMoreHandler(WhiteWcFollow follow) {super(); this.follow = follow;}

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // hasLoadedData works as a busy flag. It is set before the request, so a second scroll to
        // the end does nothing until something clears it.
        if(!follow.hasLoadedData && !follow.isLoadingMore) {
            follow.hasLoadedData = true;
            follow.listAdapter.setFooterLoading(true);
            follow.listAdapter.setHasMore(true);
            follow.listAdapter.notifyDataSetChanged();
            int listSize = follow.dynamicList.size();
            if(listSize > 0) {
                // The last item's time is the paging cursor; for example, a list of 10 items
                // passes the time of index 9. An empty list falls back to "0", "0", the same
                // arguments as a full refresh.
                follow.refreshDynamics("0", ((StatusBean) follow.dynamicList.get(listSize - 1)).time);
            } else {
                follow.refreshDynamics("0", "0");
            }
        }
    }
}
