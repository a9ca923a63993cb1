/*
 * Maps each failure in a retryWhen stream to a 500 ms timer and ignores which exception it was.
 * When the timer fires, retryWhen resubscribes to the source.
 */
package com.calnedor.dfwc.sync;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc
        implements
        Func1<Throwable, Observable<?>> {

    final RetryWhenFunc retryFunc;

    RetryDelayFunc(RetryWhenFunc retryFunc) {
        this.retryFunc = retryFunc;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        return delay(throwable);
    }

    Observable<?> delay(Throwable throwable) {
        return Observable.timer(500L, TimeUnit.MILLISECONDS);
    }

}
