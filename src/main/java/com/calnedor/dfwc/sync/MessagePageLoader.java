/*
 * Chooses where one page of a thread's messages comes from, using the Session passed in plus the
 * loader's threadId, count and beforeId. Without a session it asks the server first and then reads
 * the page locally. Otherwise it reads locally; it requests history first only when the session
 * has its more-messages flag set and fewer than count unread rows are counted.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.Session;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class MessagePageLoader implements Func1<Session, Observable<List<ChatMessage>>> {

    final ChatManager repository;
    final long threadId;
    final int count;
    /**
     * Boxed, but every branch unboxes it, either here or later in PageLoaderAfterSave and
     * PageLoaderAfterFetch, so it must not be null.
     */
    final Long beforeId;

    MessagePageLoader(ChatManager repository, long threadId, int count, Long beforeId) {
        this.repository = repository;
        this.threadId = threadId;
        this.count = count;
        this.beforeId = beforeId;
    }

    @Override
    public Observable<List<ChatMessage>> call(Session session) {
        return loadPage(session);
    }

    Observable<List<ChatMessage>> loadPage(Session session) {
        Observable<List<ChatMessage>> o;
        // With no local session, the remote call runs on ChatManager's executor.
        // PageLoaderAfterSave then reads the page with getMessagesBefore, using this loader's
        // fields.
        if (session == null) {
            o = repository.isThreadReadRemote(threadId, count)
                    .subscribeOn(Schedulers.from(repository.executor))
                    .flatMap(new PageLoaderAfterSave(this));
        } else if (beforeId.longValue() == 0L) {
            // Observable.just runs this query right away on the calling thread. The remote
            // branches, by contrast, do their work only once subscribed.
            o = Observable.just(repository.repository.getMessagesBefore(
                    DFWCApplication.userNo, threadId, beforeId.longValue(), count));
        } else if (session.isMsgMore()) {
            int unreadCount = repository.repository.countUnread(
                    DFWCApplication.userNo, threadId, beforeId.longValue());
            // Example: with count 20, a countUnread of 5 triggers a history request before the
            // read. A countUnread of 20 or more reads getRecentMessages locally.
            if (unreadCount < count) {
                List<ChatMessage> fetchResult = new ArrayList<>();
                o = repository.requestHistory(threadId, beforeId, count)
                        .flatMap(new PageLoaderAfterFetch(this));
            } else {
                o = Observable.just(repository.repository.getRecentMessages(
                        DFWCApplication.userNo, threadId, beforeId.longValue(), count));
            }
        } else {
            o = Observable.just(repository.repository.getRecentMessages(
                    DFWCApplication.userNo, threadId, beforeId.longValue(), count));
        }

        return o;
    }
}
