package com.calnedor.dfwc;

import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Receives the answer to the device id upload; the upload only informs the server, so the answer
 * and any error are not shown.
 */
class DeviceReportSubscriber extends Subscriber<JSONObject> {
    final GuideActivity activity;

    DeviceReportSubscriber(GuideActivity activity) {
        this.activity = activity;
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
