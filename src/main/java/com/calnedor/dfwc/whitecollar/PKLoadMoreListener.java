/*
 * On a load-more retry, asks the fragment for the next page, using the last gather item's remark
 * as the cursor.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class PKLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final PKListSubscriber holder;
    PKLoadMoreListener(PKListSubscriber subscriber) {
        this.holder=subscriber;
    }
    @Override
    public void onRetry() {
        // Returns while a load runs or the end is reached, so repeated taps can't start duplicate
        // requests.
        if(holder.fragment.loading||holder.fragment.reachedEnd) return;
        holder.fragment.loading = true;
        int size = holder.fragment.gatherList.size();
        if(size>0) {
            // With items the cursor is the last remark as text, and with none it is "0".
            holder.fragment.loadFirstPage("0","" + holder.fragment.gatherList.get(size - 1).getRemark());
        }else{
            holder.fragment.loadFirstPage("0","0");
        }
        holder.fragment.loadMoreAdapter.setHeaderLoading(true);
        holder.fragment.loadMoreAdapter.notifyDataChanged();
    }
}
