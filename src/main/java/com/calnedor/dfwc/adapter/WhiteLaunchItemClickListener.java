/*
 * Counterpart of the launch item listener for WhiteWcRecyclerAdapterNew rows. It passes the
 * clicked view and the holder's entry to the item listener's onViewClick, if a listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class WhiteLaunchItemClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.LaunchViewHolder holder;
    final WhiteWcRecyclerAdapterNew adapter;

    WhiteLaunchItemClickListener(WhiteWcRecyclerAdapterNew.LaunchViewHolder holder,  WhiteWcRecyclerAdapterNew adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (this.holder.itemClickListener != null)
            this.holder.itemClickListener.onViewClick(view, this.holder.entry);
    }
}
