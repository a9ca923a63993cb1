/*
 * Calls listener.onViewMore on every click. The listener is not checked for null, so it must be
 * non-null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class HotItemClickListener implements View.OnClickListener {
    final FollowAdapter.HotViewHolder holder;
    final FollowAdapter.ViewMoreListener listener;

    HotItemClickListener(FollowAdapter.HotViewHolder holder, FollowAdapter.ViewMoreListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onViewMore();
    }
}
