/*
 * Passes the clicked view and the holder's current entry to the holder's view click listener, if
 * one is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class HolderClickForwarder implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;

    HolderClickForwarder(WhiteWcRecyclerAdapterNew.ContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.viewClickListener != null) {
            holder.viewClickListener.onViewClick(v, holder.entry);
        }

    }
}
