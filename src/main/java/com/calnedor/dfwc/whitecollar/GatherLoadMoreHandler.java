package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class GatherLoadMoreHandler implements LoadMoreWrapperAdapter.RetryListener
{
    final HotGatherSubscriber subscriber;

    GatherLoadMoreHandler(HotGatherSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    /**
     * Ignored while a request runs. Otherwise it flags a request as running, shows the footer's
     * loading state and asks again for the page after the last loaded item.
     */
    @Override public void onRetry()
    {
        if(!subscriber.gather.requesting)
        {
            subscriber.gather.requesting = true;
            subscriber.gather.hotAdapter.setLoading(true);
            subscriber.gather.hotAdapter.notifyDataSetChanged();
            int len = subscriber.gather.hotItems.size();
            subscriber.gather.loadPage("0", len > 0 ? "" + subscriber.gather.hotItems.get(len - 1).getAge() : "0");
        }
    }

}
