/*
 * Adapts an Observable of JSONObject so that subscription and unsubscription both run on RxJava's
 * io scheduler.
 */
package com.calnedor.dfwc.api;

import com.alibaba.fastjson.JSONObject;

import rx.Observable;

/**
 * 变压器公共
 */
class SchedulerTransformer implements Observable.Transformer {

    final HttpMethods methods;

    SchedulerTransformer(HttpMethods methods) {
        this.methods = methods;
    }

    @Override
    public Object call(Object o) {
        return applySchedulers((Observable<JSONObject>) o);
    }

    /**
     * 为 Observable 指定调度器
     */
    public Observable<JSONObject> applySchedulers(Observable<JSONObject> observer) {
        // No observeOn is applied, so items arrive on the io thread unless the subscriber switches
        // threads.
        return observer
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io());
    }
}
