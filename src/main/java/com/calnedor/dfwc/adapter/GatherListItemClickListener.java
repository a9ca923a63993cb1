/*
 * Forwards a row tap to the adapter's OnGatherClickListener with the item the holder holds at
 * click time, so recycled holders report their current row.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class GatherListItemClickListener implements View.OnClickListener {
    final GatherListAdapter.GatherViewHolder holder;
    final GatherListAdapter.OnGatherClickListener listener;

    GatherListItemClickListener(GatherListAdapter.GatherViewHolder holder, GatherListAdapter.OnGatherClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // There is no null check, so the adapter must have had a listener set before this holder
        // was created.
        listener.onGatherClick(holder.item);
    }
}
