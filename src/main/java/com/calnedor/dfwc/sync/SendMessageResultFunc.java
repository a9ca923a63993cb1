/*
 * Turns the server reply to a sent message into a stored ChatMessage. It checks the response code,
 * parses the returned message for the current user, marks it, saves it in one locked transaction
 * and returns it.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.util.JsonModelParser;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

class SendMessageResultFunc implements Func1<JSONObject, ChatMessage> {

    final ChatManager repository;
    final long threadId;

    SendMessageResultFunc(ChatManager repository, long threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }

    @Override
    public ChatMessage call(JSONObject json) {
        return parseMessage(json);
    }

    ChatMessage parseMessage(JSONObject json) {
        final int code = json.getIntValue("code");
        if (code != 200) {
            throw new RequestException(code);
        }
        JSONObject messageJson = json.getJSONObject("message");
        final ChatMessage message = JsonModelParser.parseMessage(messageJson);
        message.setAccountId(DFWCApplication.userNo);
        // Send type 3 and a row id equal to the constructor's threadId are set before saving.
        // SendMessageSubscriber uses that same threadId value for its cleanup and its events.
        message.setSendType(3);
        message.setRowId(threadId);

        // The save uses the same lock and commit pattern as the other writers; callback.end() runs
        // on both paths.
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction db = repository.database.newTransaction();
            try {
                // Any exception from the save rolls the transaction back. Exceptions.propagate
                // wraps it, and it ends the stream with onError.
                repository.repository.saveMessage(message);
                db.markSuccessful();
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            } finally {
                db.end();
            }
        }
        return message;
    }

}
