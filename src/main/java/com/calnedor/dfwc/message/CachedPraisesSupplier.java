/*
 * Deferred source for the cached praise list, read at subscription time through Observable.defer
 * so the file read happens on the manager's executor.
 */
package com.calnedor.dfwc.message;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.MessagePair;

import java.util.List;

import rx.Observable;

class CachedPraisesSupplier implements rx.functions.Func0 {
    final MessageManager manager;

    CachedPraisesSupplier(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() {
        return loadPraisesFromCache();
    }

    /**
     * Emits a single item, possibly null when there is no cache file or it is empty;
     * PraiseNullFilter removes that case.
     */
    public Observable<List<MessagePair>> loadPraisesFromCache() {
        return Observable
                .just(MessageManager.loadPraiseCache(DFWCApplication.getInstance().getApplicationContext()));
    }
}
