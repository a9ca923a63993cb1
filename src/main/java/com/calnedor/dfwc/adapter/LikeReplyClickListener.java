/*
 * Reports a tap on a like row's post preview to the listener with the holder's adapter position,
 * which can be RecyclerView.NO_POSITION while the item is being removed.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class LikeReplyClickListener implements View.OnClickListener {

    final LikeAdapter.LikeViewHolder holder;
    final OnItemClickListener listener;

    LikeReplyClickListener(LikeAdapter.LikeViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

}
