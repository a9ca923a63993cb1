/*
 * Turns a tap on a hot-list holder into a call to the view-more callback with no arguments, so the
 * tap carries no row data.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class HotItemClickListener2 implements View.OnClickListener {
    final NewHotGatherAdapter.HotViewHolder holder;
    final NewHotGatherAdapter.ViewMoreListener callback;

    HotItemClickListener2(NewHotGatherAdapter.HotViewHolder holder, NewHotGatherAdapter.ViewMoreListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onViewMoreClick();
    }
}
