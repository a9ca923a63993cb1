/*
 * Second step of MessagePageLoader's no-session branch. Once isThreadReadRemote emits a Boolean,
 * whatever its value, it reads the page with getMessagesBefore from the local repository, using
 * the parent loader's threadId, beforeId and count.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PageLoaderAfterSave implements Func1<Boolean, Observable<List<ChatMessage>>> {

    final MessagePageLoader parent;

    PageLoaderAfterSave(MessagePageLoader parent) {
        this.parent = parent;
    }

    @Override
    public Observable<List<ChatMessage>> call(Boolean aBoolean) {
        return loadPageFromDb(aBoolean);
    }

    Observable<List<ChatMessage>> loadPageFromDb(Boolean aBoolean) {
        return Observable.just(parent.repository.repository.getMessagesBefore(
                DFWCApplication.userNo, parent.threadId, parent.beforeId.longValue(), parent.count));
    }

    
}
