/*
 * Wraps a Retrofit service in a JDK dynamic proxy, so each interface call goes to
 * ApiInvocationHandler, whose target is the Retrofit implementation. serviceClazz must be an
 * interface for both create and newProxyInstance.
 */
package com.calnedor.dfwc.api;

import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

public class ApiServiceFactory {

    Retrofit retrofit;
    ApiInvocationHandler proxyHandler;

    public ApiServiceFactory(Retrofit retrofit, ApiInvocationHandler proxyHandler) {

        this.retrofit = retrofit;
        this.proxyHandler = proxyHandler;
    }

    public <T> T createService(Class<T> serviceClazz) {

        T service = retrofit.create(serviceClazz);
        // Every proxy made by this factory shares one handler, and each createService call resets
        // its target.
        proxyHandler.setTarget(service);
        // 通过newProxyInstance获取一个代理对象
        Object targetProxy = Proxy.newProxyInstance(
                serviceClazz.getClassLoader(),
                new Class<?>[]{serviceClazz},
                proxyHandler);

        return (T)targetProxy;
    }
}
