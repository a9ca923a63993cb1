/*
 * Func1 that ignores the Account it receives. It blocks until isThreadRead(0L, pageSize) emits,
 * then returns loadMessageRows over the stored conversation rows.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.Account;
import com.calnedor.dfwc.database.ConversationRow;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores up to pageSize threads from the server, then reads the stored rows.
 */
class LoadThreadUsersFunc implements Func1<Account, Observable<List<ConversationRow>>> {
    final ChatManager chatManager;
    final int pageSize;

    LoadThreadUsersFunc(ChatManager chatManager, int pageSize) {
        this.chatManager = chatManager;
        this.pageSize = pageSize;
    }

    @Override
    public Observable<List<ConversationRow>> call(Account account) {
        // toBlocking().first() waits on the current thread and throws if that Observable errors or
        // completes empty. Only after it returns does the row read below start.
        chatManager.isThreadRead(0L, pageSize).toBlocking().first();
        return chatManager.loadMessageRows(chatManager.database);
    }
}
