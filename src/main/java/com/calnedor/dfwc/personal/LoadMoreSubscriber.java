package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Ends the clearing of the unread messages the chat has shown; ClearHistoryFunc already posted
 * the count change, so nothing is left to do here and a failure is ignored.
 */
class LoadMoreSubscriber extends Subscriber<JSONObject> {
    final ChatActivity activity;

    LoadMoreSubscriber(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(JSONObject json) {
    }
}
