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
     * Ignored while a request runs. Otherwise it flags a request as running and shows the footer's
     * loading state.
     */
    @Override public void onRetry()
    {
        if(!subscriber.gather.requesting)
        {
            subscriber.gather.requesting = true;
            subscriber.gather.hotAdapter.setLoading(true);
            subscriber.gather.hotAdapter.notifyDataSetChanged();
        }
    }

}
