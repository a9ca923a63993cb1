/*
 * Each call reads the unread count from chatManager's stats at that moment and emits it as a
 * single-item Observable.
 */
package com.calnedor.dfwc.sync;

import rx.Observable;
import rx.functions.Func0;

/**
 * Reads the account's unread message total when subscribed.
 */
class UnreadCountSupplier implements Func0<Observable<Integer>> {
    final ChatManager chatManager;

    UnreadCountSupplier(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Observable<Integer> call() {
        return Observable.just(chatManager.getUserStats().getUnreadMsgCount());
    }
}
