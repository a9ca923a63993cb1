/*
 * Forwards a tap on a friend row to an OnItemClickListener with the holder's adapter position. It
 * does nothing when no listener was given.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class MatchFriendRowClickListener implements View.OnClickListener {
    final OnItemClickListener listener;
    final MatchFriendRecycleviewAdapter.FriendViewHolder holder;

    MatchFriendRowClickListener(MatchFriendRecycleviewAdapter.FriendViewHolder holder,OnItemClickListener listener) { this.holder = holder; this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != this.listener) {
            // The position is read at click time, so it follows moves made after binding;
            // RecyclerView reports -1 (NO_POSITION) for a row being removed.
            listener.onItemClick(v, holder.getAdapterPosition());
        }
    }

}
