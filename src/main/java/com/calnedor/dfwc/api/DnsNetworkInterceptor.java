package com.calnedor.dfwc.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Lets the HTTP DNS client's cache keep each answer for the ten minutes DnsCache trusts a record. */
class DnsNetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma").header("Cache-Control", "max-age=600").build();
    }
}
