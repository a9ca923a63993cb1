/*
 * Final subscriber for the logo download observable; it takes the Boolean download result and any
 * error and does nothing with either.
 */
package com.calnedor.dfwc.Service;

import rx.Subscriber;

class BooleanSubscriber extends Subscriber<Boolean> {
    final NotifyService service;

    BooleanSubscriber(NotifyService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        handleResult(aBoolean);
    }

    public void handleResult(Boolean result) {

    }
}
