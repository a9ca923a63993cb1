package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.database.Message2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PageLoaderAfterSave implements Func1<Boolean, Observable<List<Message2>>> {

    final MessagePageLoader parent;

    PageLoaderAfterSave(MessagePageLoader parent) {
        this.parent = parent;
    }

    @Override
    public Observable<List<Message2>> call(Boolean aBoolean) {
        return loadPageFromDb(aBoolean);
    }

    /**
     * The Boolean is ignored because ThreadMessageSaver only ever emits true; failures arrive as
     * errors. The page is always read from the database.
     */
    Observable<List<Message2>> loadPageFromDb(Boolean aBoolean) {
        return Observable.just(parent.repository.repository.getMessagesBefore(
                DFWCApplication.userNo, parent.threadId, parent.beforeId.longValue(), parent.count));
    }

    
}
