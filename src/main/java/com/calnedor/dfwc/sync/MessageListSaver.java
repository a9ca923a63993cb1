package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.DbException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

class MessageListSaver implements Action1<List<ChatMessage>> {

    final ChatManager repository;

    MessageListSaver(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public void call(List<ChatMessage> messages) {
        saveList(messages);
    }

    /**
     * Saves the whole list under one lock. A negative saveMessage result throws DbException, which
     * skips callback.markSuccessful() and stops any remaining messages from being saved.
     */
    void saveList(List<ChatMessage> messages) {
        boolean success;
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction callback = repository.database.newTransaction();
            try {
                for (ChatMessage message : messages) {
                    success = repository.repository.saveMessage(message) >= 0;
                    if (success) {
                        // A message flagged last clears the msg_more flag of its friend's session, and
                        // only after the message itself has been saved.
                        if (message.isLast()) {
                            repository.repository.removeSession(DFWCApplication.userNo, message.getFriendUserId());
                        }
                    } else {
                        throw new DbException();
                    }
                }
                callback.markSuccessful();
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            } finally {
                callback.end();
            }
        }
    }

}
