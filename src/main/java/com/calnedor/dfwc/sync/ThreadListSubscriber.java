/*
 * A Subscriber for lists of ConversationRow whose three callbacks are empty, so subscribing with
 * it only starts the source, and any error it receives is dropped.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.Subscriber;

/**
 * Only starts the thread list load.
 */
class ThreadListSubscriber extends Subscriber<List<ConversationRow>> {
    final ChatManager chatManager;

    final boolean refresh;

    ThreadListSubscriber(ChatManager chatManager, boolean refresh) {
        this.chatManager = chatManager;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<ConversationRow> item) {
    }
}
