/*
 * Subscribes to a list of conversation rows and ignores every value, the completion and any error.
 * The empty onError means a failure is swallowed rather than RxJava raising
 * OnErrorNotImplementedException.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.Subscriber;

class EmptyListSubscriber extends Subscriber<List<ConversationRow>> {

    final ChatManager repository;

    EmptyListSubscriber(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<ConversationRow> conversationRows) {
        handleList(conversationRows);
    }

    void handleList(List<ConversationRow> rows) {
    }

}
