/*
 * Forwards a tap on a row to the OnItemClickListener with the holder's current adapter position,
 * and does nothing when the listener is null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class BlackItemClickListener implements View.OnClickListener {

    final BlackRecycleviewAdapter.FriendViewHolder holder;
    final OnItemClickListener listener;

    BlackItemClickListener(BlackRecycleviewAdapter.FriendViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, holder.getAdapterPosition());
        }
    }

}
