/*
 * Opens UserHomeActivity when a card message's picture is clicked. It shows the adapter user
 * stored on the holder, not a user taken from the message. The message only gates the click, which
 * is ignored when it is null.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.ui.UserHomeActivity;

class UserHomeClickListener implements  View.OnClickListener {

    final ChatMessage message;
    final  MessageAdapter.MessageViewHolder viewHolder;

    UserHomeClickListener(MessageAdapter.MessageViewHolder v, ChatMessage msg)
    {
        viewHolder  = v;
        message = msg;
    }
    @Override
    public void onClick(View view) {
        if(message!=null) {

            UserHomeActivity.start(viewHolder.context, User.toUserData(viewHolder.user));

        }
    }
}
