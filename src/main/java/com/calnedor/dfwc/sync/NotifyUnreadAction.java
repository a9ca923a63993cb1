/*
 * Runs after a result code arrives and ignores that code: when flag is set it deletes the stored
 * thread for the signed-in account and threadId, then posts a MessageListRefreshEvent on the
 * default EventBus.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.event.MessageListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Once the user is blocked (flag true), the stored thread with the user goes; then the session list refreshes.
 */
class NotifyUnreadAction implements Action1<Integer> {
    final ChatManager chatManager;
    final boolean flag;
    final long userId;
    final long threadId;

    NotifyUnreadAction(ChatManager chatManager, boolean flag, long userId, long threadId) {
        this.chatManager = chatManager;
        this.flag = flag;
        this.userId = userId;
        this.threadId = threadId;
    }

    @Override
    public void call(Integer code) {
        if (flag) {
            // Locking on ChatRepository.class makes this delete wait for the other repository
            // writes in this package that take the same lock.
            synchronized (ChatRepository.class) {
                com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
                try {
                    chatManager.repository.deleteThread(DFWCApplication.userNo, threadId, Long.MAX_VALUE);
                    transaction.markSuccessful();
                } finally {
                    // Without markSuccessful, for example when deleteThread throws, end() rolls
                    // the transaction back and the event below is never posted.
                    transaction.end();
                }
            }
        }
        EventBus.getDefault().post(new MessageListRefreshEvent());
    }
}
