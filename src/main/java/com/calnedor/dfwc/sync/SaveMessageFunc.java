/*
 * Maps a server JSON reply to the message held since construction: on success it removes that
 * message from the local database inside one transaction under the shared ChatRepository lock and
 * returns the same object.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;

import rx.functions.Func1;

/**
 * Once the server has deleted the message (code 200), its stored row goes too; any other code throws RequestException.
 */
class SaveMessageFunc implements Func1<JSONObject, ChatMessage> {
    final ChatManager chatManager;
    final ChatMessage message;
    final long threadId;

    SaveMessageFunc(ChatManager chatManager, ChatMessage message, long threadId) {
        this.chatManager = chatManager;
        this.message = message;
        this.threadId = threadId;
    }

    @Override
    public ChatMessage call(JSONObject json) {
        // fastjson's getIntValue gives 0 for a missing "code", so such a reply throws
        // RequestException(0).
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
            try {
                chatManager.repository.deleteMessage(message);
                // The delete commits only when markSuccessful is reached; if deleteMessage throws,
                // end() rolls back and the exception leaves call.
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
        }
        // The result is the message given at construction, not anything read from json.
        return message;
    }
}
