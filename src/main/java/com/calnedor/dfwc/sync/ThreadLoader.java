/*
 * Maps a list of conversation rows to one Session by calling getSession with the current user and
 * the constructor's threadId. The incoming list is ignored and only triggers the lookup. The
 * result may be null, the case MessagePageLoader.loadPage handles by asking the server.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.database.Session;

import java.util.List;

import rx.functions.Func1;

class ThreadLoader implements Func1<List<ConversationRow>, Session> {

    final ChatManager repository;
    final long threadId;

    ThreadLoader(ChatManager repository, long threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }

    @Override
    public Session call(List<ConversationRow> conversationRows) {
        return loadThread(conversationRows);
    }

    Session loadThread(List<ConversationRow> conversationRows) {
        return repository.repository.getSession(DFWCApplication.userNo, threadId);
    }
}
