/*
 * Subscriber to a JSON object stream for the chat screen that discards every signal: completion,
 * errors and each delivered object all lead to empty bodies.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class JsonResultSubscriber extends Subscriber<JSONObject> {

    final ChatActivity activity;

    JsonResultSubscriber(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(JSONObject t) {
        onJsonLoaded(t);
    }

    public void onJsonLoaded(JSONObject t) {
    }

}
