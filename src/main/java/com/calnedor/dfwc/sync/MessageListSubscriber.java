package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Subscriber;

/**
 * Only starts the first history load of refresh; the page stays in the store.
 */
class MessageListSubscriber extends Subscriber<List<ChatMessage>> {
    final ChatManager chatManager;

    MessageListSubscriber(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<ChatMessage> item) {
    }
}
