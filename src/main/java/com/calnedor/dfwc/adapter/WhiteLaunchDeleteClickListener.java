/*
 * Counterpart of the launch delete listener for WhiteWcRecyclerAdapterNew rows. It passes the
 * holder's entry to the entry listener's onEntryClick when that listener is set, and otherwise
 * ignores the click.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class WhiteLaunchDeleteClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.LaunchViewHolder holder;
    final WhiteWcRecyclerAdapterNew adapter;

    WhiteLaunchDeleteClickListener(WhiteWcRecyclerAdapterNew.LaunchViewHolder holder, WhiteWcRecyclerAdapterNew adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (this.holder.entryListener != null)
            this.holder.entryListener.onEntryClick(this.holder.entry);
    }
}
