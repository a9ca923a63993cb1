/*
 * Load-more listener for the HotGatherFragment list. When the base listener calls onLoadMore, it
 * starts a request unless a request is already running or dataLoaded is set.
 */
package com.calnedor.dfwc.whitecollar;

import android.support.v7.widget.RecyclerView;

import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.views.BaseLoadMoreListener;

class HotGatherScrollListener extends BaseLoadMoreListener
{
    final HotGatherFragment fragment;

    HotGatherScrollListener(HotGatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        super.onLoadMore();

        if(!(fragment.requesting || fragment.dataLoaded))
        {
            fragment.requesting = true;
            // The adapter's has-more and loading flags are set and redrawn before the request
            // starts.
            fragment.listAdapter.setHasMore(true);
            fragment.listAdapter.setLoading(true);
            fragment.listAdapter.notifyDataSetChanged();
            int len = fragment.gatherList.size();
            if(len > 0)
            {
                // Example: with 20 items whose last getAge is 35, the call is reloadData("0",
                // "35"); an empty list sends "0" instead.
                fragment.reloadData("0", "" + ((UserSearchInfo) fragment.gatherList.get(len - 1)).getAge());
            }
            else
            {
                fragment.reloadData("0", "0");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView,dx,dy);
    }

}
