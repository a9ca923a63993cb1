package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.User;

import rx.Observable;
import rx.functions.Func0;

/**
 * Reads the stored system user (id 1, the sender of red packets) when subscribed.
 */
class LoadUserSupplier implements Func0<Observable<User>> {
    final ChatManager chatManager;

    LoadUserSupplier(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Observable<User> call() {
        return Observable.just(chatManager.repository.getUser(1L));
    }
}
