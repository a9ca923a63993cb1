/*
 * OnSubscribe that, for each subscriber, reads the session between the signed-in user
 * (DFWCApplication.userNo) and userId. It emits that session once, then completes.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.Session;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the stored session with the user (null when there is none).
 */
class LoadThreadOnSubscribe implements Observable.OnSubscribe<Session> {
    final ChatManager chatManager;
    final long userId;

    LoadThreadOnSubscribe(ChatManager chatManager, long userId) {
        this.chatManager = chatManager;
        this.userId = userId;
    }

    @Override
    public void call(Subscriber<? super Session> subscriber) {
        // The read happens on every subscription, so a later subscriber sees the row as it is at
        // that time.
        subscriber.onNext(chatManager.repository.getSession(DFWCApplication.userNo, userId));
        subscriber.onCompleted();
    }
}
