/*
 * Forwards a tap on a new-gather row to the holder's click listener with the holder's current
 * gather, reading both at click time.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class NewGatherClickListener2 implements View.OnClickListener {
    final NewHotGatherAdapter.NewViewHolder holder;

    NewGatherClickListener2(NewHotGatherAdapter.NewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder with no listener set ignores taps.
        if (holder.clickListener != null) {
            holder.clickListener.onGatherClick(holder.gather);
        }
    }
}
