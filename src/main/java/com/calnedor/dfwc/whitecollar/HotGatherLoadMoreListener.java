package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class HotGatherLoadMoreListener extends BaseLoadMoreListener
{
    final HotGather gather;

    HotGatherLoadMoreListener(HotGather gather)
    {
        this.gather = gather;
    }

    @Override
    public void onLoadMore()
    {
        super.onLoadMore();
        // Runs only after a first page has loaded (editing), while reachedEnd is false and no request
        // is running.
        if(gather.editing && !gather.reachedEnd && !gather.requesting)
        {
            // Set before loading so that a second scroll event cannot start another request.
            gather.requesting = true;
            gather.hotAdapter.setHasMore(true);
            gather.hotAdapter.setLoading(true);
            gather.hotAdapter.notifyDataSetChanged();
            int len = gather.hotItems.size();
            if(len > 0)
            {
                // page on from the last loaded item
                gather.loadPage("0", ""+((UserSearchInfo) gather.hotItems.get(len - 1)).getAge());
            }
            else
            {
                gather.loadPage("0", "0");
            }
        }
    }

}
