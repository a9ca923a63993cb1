/*
 * Chooses where the conversation list comes from, based on the Boolean emitted by
 * HasLocalDataSupplier. loadFromCache carries the refresh flag that was given to buildMessageFlow.
 */
package com.calnedor.dfwc.sync;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.calnedor.dfwc.database.ConversationRow;

class LoadMessagesFunc implements Func1<Boolean, Observable<List<ConversationRow>>> {


    final ChatManager chatManager;

    final boolean loadFromCache;

    LoadMessagesFunc(ChatManager chatManager, boolean loadFromCache) {
        this.chatManager = chatManager;
        this.loadFromCache = loadFromCache;
    }

    @Override
    public Observable<List<ConversationRow>> call(Boolean hasLocalData) {
        // With local data, no network call is made: rows are read from the database, or an empty
        // list is emitted when loadFromCache is false. Without local data, the server check runs
        // on the chat executor, and PostRefreshFunc makes the same choice afterward.
        if (hasLocalData)
            return loadFromCache ? chatManager.loadMessageRows(chatManager.database) : Observable.just(new ArrayList<>());
        return chatManager.checkHasNew()
                .subscribeOn(Schedulers.from(chatManager.executor))
                .flatMap(new PostRefreshFunc(this));
    }
}
