/*
 * Final stage of sending one message. However the send ends, it posts a LoadResult for threadId
 * and then a SendFinishedEvent on the default EventBus, and the LoadResult records whether the
 * send succeeded or failed.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.event.LoadResult;
import com.calnedor.dfwc.event.SendFinishedEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.exceptions.Exceptions;

class SendMessageSubscriber extends Subscriber<ChatMessage> {

    final ChatManager repository;
    /**
     * Row id of the message being sent. It serves both as the LoadResult key and as the argument
     * to deleteAccountMessages on failure.
     */
    final long threadId;

    SendMessageSubscriber(ChatManager repository, long threadId) {
        this.repository = repository;
        this.threadId = threadId;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * On any send error, the message row threadId is marked failed under the lock before the failure
     * events are built. A database exception in that step throws and skips both events.
     */
    @Override
    public void onError(Throwable e) {
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction callback = repository.database.newTransaction();
            try {
                repository.repository.deleteAccountMessages(threadId);
                callback.markSuccessful();
            } catch (Exception exception) {
                throw Exceptions.propagate(exception);
            } finally {
                callback.end();
            }
        }
        LoadResult result = new LoadResult(threadId, e, null, false);
        EventBus.getDefault().post(result);
        SendFinishedEvent finishedEvent = new SendFinishedEvent();
        EventBus.getDefault().post(finishedEvent);
    }

    @Override
    public void onNext(ChatMessage message) {
        onMessage(message);
    }

    void onMessage(ChatMessage message) {
        // The success result carries the message, no error and true. It mirrors onError's
        // LoadResult, which carries the error, a null message and false.
        LoadResult result = new LoadResult(threadId, null, message, true);
        EventBus.getDefault().post(result);
        SendFinishedEvent finishedEvent = new SendFinishedEvent();
        EventBus.getDefault().post(finishedEvent);
    }
}
