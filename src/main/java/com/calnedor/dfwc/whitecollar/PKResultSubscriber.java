/*
 * Subscriber for a JSON result on PKFragment. onNext forwards each value to handleResult, which
 * takes no action, and errors and completion are received without any action.
 */
package com.calnedor.dfwc.whitecollar;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

class PKResultSubscriber extends Subscriber<JSONObject> {
    final PKFragment fragment;

    PKResultSubscriber(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(JSONObject response) {
        handleResult(response);
    }

    public void handleResult(JSONObject response) {
    }
}
