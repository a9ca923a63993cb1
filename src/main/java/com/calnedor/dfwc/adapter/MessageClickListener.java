/*
 * Click handler for picture messages. It forwards the message captured at bind time to the
 * adapter's OnMessageClickListener, and does nothing when either of them is null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.database.ChatMessage;

class MessageClickListener implements  View.OnClickListener {
    final  ChatMessage message;
    final  MessageAdapter.MessageViewHolder viewHolder;
    final MessageAdapter.OnMessageClickListener listener;

    MessageClickListener(MessageAdapter.MessageViewHolder v, ChatMessage msg , MessageAdapter.OnMessageClickListener listener)
    {
        message = msg;
        viewHolder = v;
        this.listener = listener;
    }
    @Override
    public void onClick(View view) {

        if (message != null && listener!= null) {
            listener.onMessageClick(message);
        }
    }
}
