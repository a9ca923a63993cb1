package com.calnedor.dfwc.interflow;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

/**
 * Ignores the count. Every call returns Observable.a with 0 and 5 in seconds.
 */
class DelayFunc implements Func1 {
    final RetryWhenFunc owner;

    DelayFunc(RetryWhenFunc owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return delay((Integer) o);
    }

    public Observable<? extends Long> delay(Integer count) {
        return Observable.interval(0L, 5L, TimeUnit.SECONDS);
    }
}
