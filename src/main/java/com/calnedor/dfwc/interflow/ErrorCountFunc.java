/*
 * Zip function for RetryWhenFunc. Each error is paired with the next retry number, and only that
 * number is kept.
 */
package com.calnedor.dfwc.interflow;

class ErrorCountFunc implements rx.functions.Func2<Throwable, Integer, Integer> {
    final RetryWhenFunc owner;

    ErrorCountFunc(RetryWhenFunc owner) {
        this.owner = owner;
    }

    @Override
    public Integer call(Throwable throwable, Integer times) {
        // The throwable is dropped. Only the number from Observable.range goes on to DelayFunc.
        return times;
    }
}
