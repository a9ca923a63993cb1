package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Only starts the thread deletion; the caller gets the result through its own subscription.
 */
class JsonSyncSubscriber extends Subscriber<JSONObject> {
    final ChatManager chatManager;

    JsonSyncSubscriber(ChatManager chatManager) {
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
