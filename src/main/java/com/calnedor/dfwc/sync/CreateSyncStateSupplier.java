/*
 * Func0 that wraps ChatManager.getUserStats in a one-item Observable.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.Account;

import rx.Observable;
import rx.functions.Func0;

/**
 * Reads the sync state (the account row) when subscribed.
 */
class CreateSyncStateSupplier implements Func0<Observable<Account>> {
    final ChatManager chatManager;

    CreateSyncStateSupplier(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Observable<Account> call() {
        // getUserStats runs when call() runs. Observable.just then emits that single value to
        // every subscriber.
        return Observable.just(chatManager.getUserStats());
    }
}
