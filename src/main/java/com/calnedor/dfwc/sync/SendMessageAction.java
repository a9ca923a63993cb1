/*
 * Side step of createMessageAsync that starts the network send once a message row exists. It calls
 * ChatManager.sendMessage with the row id as the userId argument, the original text, and the
 * message's local picture info, or null when the message has no picture.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.model.ImageInfo;

import rx.functions.Action1;

class SendMessageAction implements Action1<ChatMessage> {


    final ChatManager chatManager;

    final User target;

    final String text;

    SendMessageAction(ChatManager chatManager, User target, String text) {
        this.chatManager = chatManager;
        this.target = target;
        this.text = text;
    }

    @Override
    public
    void call(ChatMessage message) {
        sendMessage(message);
    }

    public void sendMessage(ChatMessage message) {
        ImageInfo pic = null;
        if (message.getPic() != null) {
            pic = message.getPic().localPic;
        }
        chatManager.sendMessage(message.getRowId(), target, text, pic);
    }
}
