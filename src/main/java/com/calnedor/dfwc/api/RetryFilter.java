/*
 * Serves as the retryWhen function for one proxied call. It maps each error from the source to the
 * Observable that TokenExpireHandler returns, which either emits an item to trigger a
 * resubscription or ends the chain with the error. It holds the method and the argument array
 * shared with MethodInvoker, so the handler can rewrite arguments before the retry.
 */
package com.calnedor.dfwc.api;

import java.lang.reflect.Method;

import rx.Observable;
import rx.functions.Func1;

class RetryFilter implements Func1 {
    final ApiInvocationHandler owner;
    final Method method;
    final Object[] args;

    RetryFilter(ApiInvocationHandler owner, Method method, Object[] args) {
        this.owner = owner;
        this.method = method;
        this.args = args;
    }

    @Override
    public Object call(Object o) {
        return retryOnError((Observable<? extends Throwable>) o);
    }

    public Observable<?> retryOnError(Observable<? extends Throwable> observable) {
        return observable.flatMap(new TokenExpireHandler(this));
    }
}
