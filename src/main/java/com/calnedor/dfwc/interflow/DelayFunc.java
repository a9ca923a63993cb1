package com.calnedor.dfwc.interflow;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.g_2;

/**
 * Ignores the count. Every call returns g_2.a with 0 and 5 in seconds.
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

    public g_2<? extends Long> delay(Integer count) {
        return g_2.a(0L, 5L, TimeUnit.SECONDS);
    }
}
