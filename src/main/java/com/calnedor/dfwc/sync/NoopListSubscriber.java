/*
 * Subscribes to a list of chat messages and ignores every value, the completion and any error. The
 * empty onError swallows failures instead of letting RxJava throw OnErrorNotImplementedException.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Subscriber;

class NoopListSubscriber extends Subscriber<List<ChatMessage>> {

    final ChatManager repository;

    NoopListSubscriber(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<ChatMessage> messages) {
        handleList(messages);
    }

    void handleList(List<ChatMessage> messages) {
    }
}
