package com.calnedor.dfwc.personal;

import android.view.View;

/**
 * Hands a tap or a long press on a conversation row to MessageListAdapter's listeners with the
 * row's position; without a listener it does nothing.
 */
class MessageRowClickListener implements View.OnClickListener, View.OnLongClickListener {
    final MessageListAdapter adapter;
    final MessageListAdapter.MessageViewHolder holder;

    MessageRowClickListener(MessageListAdapter adapter, MessageListAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener == null) {
            return false;
        }
        adapter.itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
        return true;
    }
}
