package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.data.Message;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PageLoaderAfterSave implements Func1<Boolean, Observable<List<Message>>> {

    final MessagePageLoader parent;

    PageLoaderAfterSave(MessagePageLoader parent) {
        this.parent = parent;
    }

    @Override
    public Observable<List<Message>> call(Boolean aBoolean) {
        return loadPageFromDb(aBoolean);
    }

    /**
     * The Boolean is ignored because ThreadMessageSaver only ever emits true; failures arrive as
     * errors. The page is always read from the database.
     */
    Observable<List<Message>> loadPageFromDb(Boolean aBoolean) {
        return Observable.just(parent.repository.repository.getMessagesBefore(
                DFWCApplication.userNo, parent.threadId, parent.beforeId.longValue(), parent.count));
    }

    
}
