/*
 * Passes a long press on the picture to the holder's bubble, whose long press opens the context
 * menu. Returning true marks the event as consumed.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener{
    final MessageAdapter.MessageViewHolder viewHolder;

     MessageLongClickListener(MessageAdapter.MessageViewHolder v)
    {
        viewHolder = v;
    }
    @Override
    public boolean onLongClick(View view) {
        viewHolder.bubble.performLongClick();
        return true;
    }
}
