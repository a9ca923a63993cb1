/*
 * Func0 whose call() removes one ChatMessage from the local store inside a sqlbrite transaction.
 * It then emits that same message, so callers can chain on it.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;

import rx.Observable;
import rx.functions.Func0;

/**
 * Deletes the stored row of a message the server never got (send failed), with no server call.
 */
class DeleteMessageCall implements Func0<Observable<ChatMessage>> {
    final ChatManager chatManager;
    final ChatMessage message;
    final long threadId;

    DeleteMessageCall(ChatManager chatManager, ChatMessage message, long threadId) {
        this.chatManager = chatManager;
        this.message = message;
        this.threadId = threadId;
    }

    @Override
    public Observable<ChatMessage> call() {
        // Locking on ChatRepository.class serialises this write with other code that takes the
        // same lock, such as DeleteThreadAction.
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = chatManager.database.newTransaction();
            try {
                chatManager.repository.deleteMessage(message);
                // Only a marked transaction commits. If deleteMessage throws, end() in finally
                // rolls back, and the exception leaves call() before anything is emitted.
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
        }
        return Observable.just(message);
    }
}
