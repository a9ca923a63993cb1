/*
 * Given a session, lowers the local unread count for threadId and otherId, posts
 * UnreadCountChangedEvent, then asks the server to clear the same thread's unread state. The local
 * write runs in a transaction under the ChatRepository class lock, so it never overlaps
 * ChatManager's locked writes. The local change and the event happen before the request, so a
 * request that fails leaves the local count already lowered. The request is retried up to three
 * times, and ResponseCheckFunc turns a non-200 code into an error.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.Session;
import com.calnedor.dfwc.event.UnreadCountChangedEvent;

import rx.Observable;
import rx.functions.Func1;

class ClearHistoryFunc implements Func1<Session, Observable<JSONObject>> {

    final ChatManager chatManager;

    final long threadId;

    final long otherId;

    ClearHistoryFunc(ChatManager chatManager, long threadId, long otherId) {
        this.chatManager = chatManager;
        this.threadId = threadId;
        this.otherId = otherId;
    }

    @Override
    public Observable<JSONObject> call(Session session) {
        return clearHistory(session);
    }

    public Observable<JSONObject> clearHistory(Session session) {
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
            try {
                chatManager.repository.reduceUnreadCount(
                        DFWCApplication.userNo, threadId, otherId);

                transaction.markSuccessful();
            } catch (Exception e) {
                throw rx.exceptions.Exceptions.propagate(e);
            } finally {
                transaction.end();
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new UnreadCountChangedEvent());
        return HttpMethods.getInstance().clearThreadUnread(DFWCApplication.userNo,
                threadId, otherId).retry(3L).map(new ResponseCheckFunc(this));
    }
}
