package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.data.Message;

import java.util.List;

import rx.Subscriber;

/**
 * Discards every list and swallows errors, so subscribing with it only triggers the upstream work.
 */
class NoopListSubscriber extends Subscriber<List<Message>> {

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
    public void onNext(List<Message> messages) {
        handleList(messages);
    }

    void handleList(List<Message> messages) {
    }
}
