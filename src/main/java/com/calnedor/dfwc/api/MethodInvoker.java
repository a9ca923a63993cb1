/*
 * Invokes the proxied API method reflectively on the handler's current target with the captured
 * argument array, for use inside flatMap. The args array is the same one RetryFilter holds, so a
 * retry sees any argument TokenExpireHandler has replaced.
 */
package com.calnedor.dfwc.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.functions.Func1;

class MethodInvoker implements Func1 {
    final ApiInvocationHandler handler;
    final Method method;
    final Object args[];

    MethodInvoker(ApiInvocationHandler handler, Method method, Object[] objects) {
        this.handler = handler;
        this.method = method;
        this.args = objects;
    }

    @Override
    public Object call(Object o) {
        return invokeMethod(o);
    }

    public Observable<?> invokeMethod(Object o) {
        Throwable cause;
        try {
            return (Observable) method.invoke(handler.target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            cause = e;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // Unwrapping means retryWhen sees the method's own exception type rather than the
            // reflection wrapper, which TokenExpireHandler relies on for its instanceof checks.
            cause = e.getCause();
        }
        // Reflection failures are not rethrown. The caller receives the cause through onError
        // instead.
        return Observable.error(cause);
    }
}
