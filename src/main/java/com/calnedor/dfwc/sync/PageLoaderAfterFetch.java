/*
 * Second step of MessagePageLoader's history branch. Once the history request emits, it ignores
 * the fetched list and returns getRecentMessages from the local repository, using the parent
 * loader's threadId, beforeId and count.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PageLoaderAfterFetch implements Func1<List<ChatMessage>, Observable<List<ChatMessage>>> {

    final MessagePageLoader parent;

    PageLoaderAfterFetch(MessagePageLoader parent) {
        this.parent = parent;
    }

    @Override
    public Observable<List<ChatMessage>> call(List<ChatMessage> fetchResult) {
        return loadPageAfterFetch(fetchResult);
    }

    Observable<List<ChatMessage>> loadPageAfterFetch(List<ChatMessage> fetchResult) {
        return Observable.just(parent.repository.repository.getRecentMessages(
                DFWCApplication.userNo, parent.threadId, parent.beforeId.longValue(), parent.count));
    }

}
