/*
 * Builds the retryWhen handler. RetryDelayFunc turns every error into a 500 ms delay and never
 * into a terminal error, so a failing source is resubscribed again and again with no limit.
 */
package com.calnedor.dfwc.sync;

import rx.Observable;
import rx.functions.Func1;

class RetryWhenFunc implements Func1<Observable<? extends Throwable>,
        Observable<?>> {

    final ChatManager repository;

    RetryWhenFunc(ChatManager repository) {
        this.repository = repository;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return buildRetry(attempts);
    }

    Observable<?> buildRetry(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new RetryDelayFunc(this));
    }

}
