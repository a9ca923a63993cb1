package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Only starts the sync; SyncResponseHandler stores the rows and posts the events.
 */
class RecentThreadsSubscriber extends Subscriber<JSONObject> {
    final ChatManager chatManager;

    RecentThreadsSubscriber(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(JSONObject item) {
    }
}
