/*
 * Passes the UserSearchInfo captured at construction to listener.onGatherClick. The item is fixed
 * when this listener is built, so a recycled holder needs a new instance; the listener is not
 * checked for null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.UserSearchInfo;

class NewGatherClickListener implements View.OnClickListener {
    final FollowAdapter.NewViewHolder holder;
    final FollowAdapter.GatherClickListener listener;
    final UserSearchInfo item;

    NewGatherClickListener(FollowAdapter.NewViewHolder holder, FollowAdapter.GatherClickListener listener,
                           UserSearchInfo item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onGatherClick(item);
    }
}
