/*
 * Runs after the server check in LoadMessagesFunc and ignores the hasNew value. It posts
 * ThreadListSyncedEvent on every call, then reads rows from the database or emits an empty list,
 * following the parent's loadFromCache.
 */
package com.calnedor.dfwc.sync;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.event.ThreadListSyncedEvent;

class PostRefreshFunc implements Func1<Boolean, Observable<List<ConversationRow>>> {

    final LoadMessagesFunc parent;

    PostRefreshFunc(LoadMessagesFunc loadMessagesFunc) {
        this.parent = loadMessagesFunc;
    }

    @Override
    public Observable<List<ConversationRow>> call(Boolean
                                                          hasNew) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ThreadListSyncedEvent());
        return parent.loadFromCache ? parent.chatManager.loadMessageRows(parent.chatManager.database) : Observable.just(new ArrayList<>());
    }
}
