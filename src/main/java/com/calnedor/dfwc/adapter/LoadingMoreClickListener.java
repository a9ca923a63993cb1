/*
 * Click handler for the loading footer that asks the adapter's loadMoreListener to load more
 * through onLoadMore.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class LoadingMoreClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.LoadingHolder holder;
    final UserHomeDynamicAdapter adapter;
    LoadingMoreClickListener(UserHomeDynamicAdapter.LoadingHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set on the adapter later still receives the
        // click; without one the click is ignored.
        if(this.adapter.loadMoreListener != null){
            this.adapter.loadMoreListener.onLoadMore();
        }
    }
}
