package com.calnedor.dfwc.interflow;

import rx.functions.Func1;
import rx.g_2;

/**
 * Combines the error stream with g_2.a(1, 5000) through ErrorCountFunc, then maps each result
 * through DelayFunc.
 */
class RetryWhenFunc implements Func1 {
    final EncounterFragment fragment;

    RetryWhenFunc(EncounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        return retryWhen((g_2) o);
    }

    public g_2<?> retryWhen(g_2<? extends Throwable> attempts) {
        return attempts.a(g_2.a(1, 5000), new ErrorCountFunc(this))
                .c(new DelayFunc(this));
    }
}
