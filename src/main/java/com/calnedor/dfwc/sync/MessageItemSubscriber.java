package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;

import rx.Subscriber;

/**
 * Only starts the message deletion; the caller gets the result through its own subscription.
 */
class MessageItemSubscriber extends Subscriber<ChatMessage> {
    final ChatManager chatManager;

    MessageItemSubscriber(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ChatMessage item) {
    }
}
