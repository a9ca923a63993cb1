/*
 * Hands the captured search result to a gather click listener when its view is clicked.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.UserSearchInfo;

class GatherItemClickListener implements View.OnClickListener {
    final GatherAdapter.NewViewHolder holder;

    final GatherAdapter.OnGatherClickListener listener;
    final UserSearchInfo item;

    GatherItemClickListener(GatherAdapter.NewViewHolder holder, GatherAdapter.OnGatherClickListener listener, UserSearchInfo item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item passed on is the one fixed at construction, not looked up by position, so the
        // callback gets that object even if the list changed afterwards.
        listener.onGatherClick(item);
    }

}
