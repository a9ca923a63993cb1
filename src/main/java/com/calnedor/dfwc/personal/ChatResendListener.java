/*
 * Handles MessageAdapter's delete callback by showing ChatActivity's loading indicator and then
 * asking it to delete that message.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.MessageAdapter;
import com.calnedor.dfwc.database.ChatMessage;

class ChatResendListener implements MessageAdapter.OnDeleteListener {
    final ChatActivity chatActivity;

    ChatResendListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onDelete(ChatMessage message) {
        chatActivity.showLoading();
        chatActivity.deleteMessage(message);
    }

}
