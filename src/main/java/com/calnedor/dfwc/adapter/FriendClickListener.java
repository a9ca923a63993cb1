package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

/**
 * Forwards a click to the item listener together with holder.getAdapterPosition(); if no listener is set, the click
 * does nothing.
 */
class FriendClickListener implements View.OnClickListener {
    final AttentFriendRecycleviewAdapter.FriendViewHolder holder;
    final OnItemClickListener listener;

    FriendClickListener(AttentFriendRecycleviewAdapter.FriendViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Null check lets the holder exist before a listener is attached.
        if (listener != null) {
            listener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
