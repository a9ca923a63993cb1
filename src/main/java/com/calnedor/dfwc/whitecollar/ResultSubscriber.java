/*
 * Receives a response code as an Integer. No code, error or completion changes any state here,
 * since the non-200 switch has only a default case.
 */
package com.calnedor.dfwc.whitecollar;

import rx.Subscriber;

class ResultSubscriber extends Subscriber<Object> {

    final PersonalDetail detail;

    ResultSubscriber(PersonalDetail detail) {
        this.detail=detail;
    }

    @Override
    public void onNext(Object o) {
        Integer result = (Integer)o;
        handleResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleResult(Integer result) {
        if (result.intValue() != 200) {
            switch (result) {
                default:
                    break;
            }
        }
    }
}
