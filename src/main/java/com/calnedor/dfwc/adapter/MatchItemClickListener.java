/*
 * Reports a tap on a match row to the listener with the holder's adapter position, which can be
 * RecyclerView.NO_POSITION while the item is being removed.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class MatchItemClickListener implements View.OnClickListener {

    final MatchAdapter.MatchViewHolder holder;
    final OnItemClickListener listener;

    MatchItemClickListener(MatchAdapter.MatchViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

}
