package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.Message2;

import rx.functions.Func1;

/**
 * Once the server has deleted the message (code 200), its stored row goes too; any other code throws RequestException.
 */
class SaveMessageFunc implements Func1<JSONObject, Message2> {
    final ChatManager chatManager;
    final Message2 message;
    final long threadId;

    SaveMessageFunc(ChatManager chatManager, Message2 message, long threadId) {
        this.chatManager = chatManager;
        this.message = message;
        this.threadId = threadId;
    }

    @Override
    public Message2 call(JSONObject json) {
        int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
            try {
                chatManager.repository.deleteMessage(message);
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
        }
        return message;
    }
}
