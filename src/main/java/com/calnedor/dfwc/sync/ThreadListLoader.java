/*
 * Emits the current user's conversation rows from ChatManager's inner repository. Observable.just
 * holds a list already read, so the query runs when call() runs, not when the result is
 * subscribed.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

class ThreadListLoader implements Func0<Observable<List<ConversationRow>>> {

    final ChatManager repository;

    ThreadListLoader(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Observable<List<ConversationRow>> call() {
        return load();
    }

    Observable<List<ConversationRow>> load() {
        return Observable.just(
                repository.repository.getThreads(DFWCApplication.userNo));
    }
}
