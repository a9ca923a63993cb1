/*
 * Wraps the account from ChatManager.getUserStats in an Observable. Observable.just takes a value
 * already computed, so the lookup runs when call() runs. In RxJava 1 a null account is emitted as
 * an ordinary value.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.Account;

import rx.Observable;
import rx.functions.Func0;

class LatestInfoLoader implements Func0<Observable<Account>> {

    final ChatManager repository;

    LatestInfoLoader(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Account> call() {
        return load();
    }

    Observable<Account> load() {
        return Observable.just(repository.getUserStats());
    }
    
}
