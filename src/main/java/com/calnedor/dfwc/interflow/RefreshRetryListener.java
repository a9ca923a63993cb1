/*
 * Retry listener attached when the first loaded page was empty; it asks for the page after the
 * cached items and puts the list header into its loading state.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;
import com.calnedor.dfwc.model.MessageItem;

class RefreshRetryListener implements LoadMoreWrapperAdapter.RetryListener {
    final RecommendLoadSubscriber parent;

    RefreshRetryListener(RecommendLoadSubscriber parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onRetry() {
        // Skipped while another page request runs; RecommendLoadSubscriber clears the flag once
        // that request ends.
        if(!this.parent.fragment.locationRequested) {
            this.parent.fragment.locationRequested = true;
            int size = this.parent.fragment.cachedList.size();
            if(size > 0) {
                // With 20 cached items the time of item 19 is sent; with none, time 0 starts from
                // the beginning.
                this.parent.fragment.requestPage(0, ((MessageItem) this.parent.fragment.cachedList.get(size - 1)).time);
            }
            else {
                this.parent.fragment.requestPage(0, 0);
            }

            this.parent.fragment.listAdapter.setHeaderLoading(true);
            this.parent.fragment.listAdapter.notifyDataChanged();
        }
    }
}
