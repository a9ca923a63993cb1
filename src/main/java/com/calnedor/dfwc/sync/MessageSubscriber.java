/*
 * Bridges the createMessageAsync chain into its PublishSubject. Each saved message first triggers
 * a MessageCreatedEvent and then goes to the subject. Completion and errors pass through
 * unchanged, so the subject's subscribers see the chain end the same way it did.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.event.MessageCreatedEvent;

import rx.Subscriber;

/**
 * Raw Subscriber. Each item is cast to ChatMessage, so any other type throws ClassCastException.
 */
class MessageSubscriber extends Subscriber {


    final ChatManager chatManager;

    final rx.subjects.PublishSubject subject;

    MessageSubscriber(final ChatManager chatManager, final rx.subjects.PublishSubject subject) {
        super();
        this.chatManager = chatManager;
        this.subject = subject;
    }

    @Override
    public void onNext(Object item) {
        onMessageSaved((ChatMessage) item);
    }

    @Override
    public void onCompleted() {
        subject.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    public void onMessageSaved(ChatMessage message) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageCreatedEvent());
        subject.onNext(message);
    }
}
