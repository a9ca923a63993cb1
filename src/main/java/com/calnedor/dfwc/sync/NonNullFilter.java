/*
 * Acts as a predicate for an Rx filter and keeps an Account only when it is non-null. It drops the
 * null that LatestInfoLoader can emit.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.Account;

import rx.functions.Func1;

class NonNullFilter implements Func1<Account, Boolean> {

    final ChatManager repository;

    NonNullFilter(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(Account account) {
        return isNotNull(account);
    }

    Boolean isNotNull(Account account) {
        return account != null;
    }

}
