/*
 * Deferred source for the cached comment list: Observable.defer calls it at subscription time, so
 * the file is read on the executor thread rather than when the pipeline is built.
 */
package com.calnedor.dfwc.message;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.MatchDynamicPair;

import java.util.List;

import rx.Observable;

class CachedCommentsSupplier implements rx.functions.Func0 {
    final MessageManager manager;

    CachedCommentsSupplier(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() {
        return loadCommentsFromCache();
    }

    /**
     * Emits one item, the parsed comment cache, or null when the file is missing or empty;
     * CommentNullFilter drops the null.
     */
    public Observable<List<MatchDynamicPair>> loadCommentsFromCache() {
        return Observable.just(
                MessageManager.loadCommentCache(DFWCApplication.getInstance().getApplicationContext()));
    }
}
