package com.calnedor.dfwc.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.functions.Func1;

/**
 * Runs the real service method on handler.target with the proxy's arguments. handler.target must
 * be set before the first call.
 */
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
        try {
            return (Observable) method.invoke(handler.target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reflection failures are not rethrown. The caller receives an Exception object as an
        // ordinary item instead.
        return Observable.just((Object) new Exception("method call error"));
    }
}
