/*
 * Forwards a click on a friend row to an item listener, together with the row's current adapter
 * position.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class FriendItemClickListener implements View.OnClickListener {
    final FriendRecycleviewAdapter.FriendViewHolder holder;

    final OnItemClickListener listener;

    FriendItemClickListener(FriendRecycleviewAdapter.FriendViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click a no-op. The position is read at click time, so it
        // reflects moves since binding and can be RecyclerView.NO_POSITION while the row is being
        // removed.
        if (listener != null) {
            listener.onItemClick(v, holder.getAdapterPosition());
        }
    }

}
