package com.calnedor.dfwc.interflow;

import rx.functions.Func1;
import rx.Observable;

/**
 * Combines the error stream with Observable.range(1, 5000) through ErrorCountFunc, then maps each result
 * through DelayFunc.
 */
class RetryWhenFunc implements Func1 {
    final EncounterFragment fragment;

    RetryWhenFunc(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        return retryWhen((Observable) o);
    }

    public Observable<?> retryWhen(Observable<? extends Throwable> attempts) {
        return attempts.zipWith(Observable.range(1, 5000), new ErrorCountFunc(this))
                .flatMap(new DelayFunc(this));
    }
}
