package com.calnedor.dfwc.interflow;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Receives the reply to the guide-seen report; the reply is not used and a failure is only printed.
 */
class SwipeConfigAction extends Subscriber<JSONObject> {
    final EncounterFragment fragment;

    SwipeConfigAction(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(JSONObject response) {
    }
}
