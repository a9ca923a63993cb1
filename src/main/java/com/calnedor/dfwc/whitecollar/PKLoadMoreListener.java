package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

/**
 * Retry callback of the load-more footer. It requests the page after the last loaded user.
 */
class PKLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final PKListSubscriber holder;
    PKLoadMoreListener(PKListSubscriber subscriber) {
        this.holder=subscriber;
    }
    @Override
    public void onRetry() {
        // Ignored while a request is in flight or after the last page, so repeated taps send only
        // one request.
        if(holder.fragment.loading||holder.fragment.finished) return;
        holder.fragment.loading = true;
        int size = holder.fragment.userList.size();
        if(size>0) {
            // The cursor is the last user's remark. An empty list starts from "0".
            holder.fragment.requestPage("0","" + holder.fragment.userList.get(size - 1).getRemark());
        }else{
            holder.fragment.requestPage("0","0");
        }
        holder.fragment.page.setHeaderLoading(true);
        holder.fragment.page.notifyChanged();
    }
}
