/*
 * Each call saves target through the repository while holding the ChatRepository.class lock, then
 * wraps saveUser's result in a one-item Observable.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.User;

import rx.Observable;
import rx.functions.Func0;

/**
 * Stores the user's newer details; true when stored.
 */
class RemoveThreadSupplier implements Func0<Observable<Boolean>> {
    final ChatManager chatManager;
    final User target;

    RemoveThreadSupplier(ChatManager chatManager, User target) {
        this.chatManager = chatManager;
        this.target = target;
    }

    @Override
    public Observable<Boolean> call() {
        // The lock covers only the saveUser call; Observable.just merely wraps the value that call
        // already returned.
        synchronized (ChatRepository.class) {
            return Observable.just(chatManager.repository.saveUser(target));
        }
    }
}
