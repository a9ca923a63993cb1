/*
 * Forwards the click to the holder's helper click handler, but only when an entry is bound to the
 * holder, so a row without an entry ignores taps.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class WhiteLaunchViewClickListener implements View.OnClickListener{
    final WhiteWcRecyclerAdapterNew.LaunchViewHolder holder;
    final WhiteWcRecyclerAdapterNew adapter;

    WhiteLaunchViewClickListener(WhiteWcRecyclerAdapterNew.LaunchViewHolder holder, WhiteWcRecyclerAdapterNew adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.entry != null )
            this.holder.helper.onClick(v);
    }
}
