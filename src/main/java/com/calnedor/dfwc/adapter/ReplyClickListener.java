/*
 * Reports a tap on a feed row's post preview to the listener with the holder's adapter position,
 * which can be RecyclerView.NO_POSITION while the item is being removed.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class ReplyClickListener implements View.OnClickListener {

    final FeedAdapter.FeedViewHolder holder;
    final OnItemClickListener listener;

    ReplyClickListener(FeedAdapter.FeedViewHolder holder, OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }

}
