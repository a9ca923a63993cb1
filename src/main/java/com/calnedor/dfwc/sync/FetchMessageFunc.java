/*
 * Turns the stored Account into a server sync request for the current user, asking only for
 * changes since the account's msgSyncTimeStamp. The request is subscribed on ChatManager's
 * executor. SyncResponseHandler advances that timestamp only when a sync batch commits, so each
 * request starts from the last committed point.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.Account;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class FetchMessageFunc implements Func1<Account, Observable<JSONObject>> {

    final ChatManager repository;

    FetchMessageFunc(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Observable<JSONObject> call(Account account) {
        return fetchMessage(account);
    }

    Observable<JSONObject> fetchMessage(Account account) {
        return HttpMethods.getInstance()
                .syncMessage(DFWCApplication.userNo, account.getMsgSyncTimeStamp())
                .subscribeOn(Schedulers.from(repository.executor));
    }
}
