/*
 * Emits the stored messages that getAllMessages returns for the current user, this threadId and
 * beforeId, read from ChatManager's inner repository when call() runs.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

class MessageListLoader implements Func0<Observable<List<ChatMessage>>> {

    final ChatManager repository;
    final long threadId;
    /**
     * Must not be null: load() unboxes it with longValue(), so a null here throws
     * NullPointerException as soon as call() runs.
     */
    final Long beforeId;

    MessageListLoader(ChatManager repository, long threadId, Long beforeId) {
        this.repository = repository;
        this.threadId = threadId;
        this.beforeId = beforeId;
    }

    @Override
    public Observable<List<ChatMessage>> call() {
        return load();
    }

    Observable<List<ChatMessage>> load() {
        return Observable.just(
                repository.repository.getAllMessages(
                        DFWCApplication.userNo, threadId, beforeId.longValue()));
    }
}
