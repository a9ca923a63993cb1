package com.calnedor.dfwc.adapter;

import android.view.View;

class GatherItemClickListener2 implements View.OnClickListener {
    final GatherListAdapter.GatherViewHolder holder;
    final GatherListAdapter.OnGatherClickListener listener;

    GatherItemClickListener2(GatherListAdapter.GatherViewHolder holder, GatherListAdapter.OnGatherClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Requires a listener set on the adapter before this holder was created. holder.item stays
        // null until the first bind.
        listener.onGatherClick(holder.item);
    }
}
