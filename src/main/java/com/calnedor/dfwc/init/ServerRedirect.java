package com.calnedor.dfwc.init;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting dfwc.server (a system property such as http://127.0.0.1:8080): when it is set, every
 * request goes to that server with its path kept, whatever host the code names; unset, nothing
 * changes.
 */
public class ServerRedirect implements Interceptor {

    public static HttpUrl server() {
        String server = System.getProperty("dfwc.server");
        return server == null ? null : HttpUrl.parse(server);
    }

    /** For the requests that don't go through OkHttp: the url moved to the server when it is set. */
    public static String url(String url) {
        HttpUrl server = server();
        HttpUrl parsed = server == null || url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed, server).toString();
    }

    static HttpUrl redirect(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = server();
        if (server == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(redirect(request.url(), server)).build());
    }
}
