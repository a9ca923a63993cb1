/*
 * Forwards a click on a launch item to the holder's clickListener as onViewClick, with the clicked
 * view and the holder's current item, if a listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class LaunchItemClickListener implements View.OnClickListener {
    final UserHomePageAdapter.LaunchViewHolder holder;
    final UserHomePageAdapter adapter;

    LaunchItemClickListener(UserHomePageAdapter.LaunchViewHolder holder, UserHomePageAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (this.holder.clickListener != null)
            this.holder.clickListener.onViewClick(view, this.holder.dynamic);
    }
}
