package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.event.MessageListUnreadEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Once the server has cleared the thread up to the time, the stored messages up to it go too (and the session when none is left); then the session list reloads.
 */
class DeleteThreadAction implements Action1<JSONObject> {
    final ChatManager chatManager;
    final long userId;
    final long threadId;

    DeleteThreadAction(ChatManager chatManager, long userId, long threadId) {
        this.chatManager = chatManager;
        this.userId = userId;
        this.threadId = threadId;
    }

    @Override
    public void call(JSONObject json) {
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
            try {
                chatManager.repository.deleteThread(DFWCApplication.userNo, userId, threadId);
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
        }
        EventBus.getDefault().post(new MessageListUnreadEvent());
    }
}
