/*
 * Builds the app's network objects: an OkHttpClient with a disk cache, fixed timeouts, custom DNS,
 * certificate-based TLS and a header interceptor, plus a new EventBus on each provideApiService
 * call. Each provideOkHttpClient call builds a fresh client.
 */
package com.calnedor.dfwc;

import android.app.Application;
import android.content.Context;

import com.calnedor.dfwc.bus.EventBus;
import com.calnedor.dfwc.init.ModuleInitializer;
import com.calnedor.dfwc.api.DnsCache;
import com.calnedor.dfwc.util.SslHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public OkHttpClient provideOkHttpClient() {
        File cacheDirectory = new File(application.getCacheDir(), "httpcache");
        // The cap is 10 * 1024 * 1024 = 10,485,760 bytes for the httpcache directory under the app
        // cache dir.
        Cache cache = new Cache(cacheDirectory, 10L * 1024L * 1024L);
        // The timeouts are 15 s to connect, 25 s to write and 15 s to read. Failed connections are
        // not retried, and the pool keeps at most 6 idle connections for 6 seconds each.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(25L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .connectionPool(new ConnectionPool(6, 6, TimeUnit.SECONDS))
                .dns(DnsCache.httpDns)
                .cache(cache);

        Context context = DFWCApplication.getInstance();
        try {
            // The four bundled certificate assets are passed to createSslConfig. If opening any of
            // them throws IOException, the trace is printed and the builder keeps its default
            // socket factory.
            SslHelper.SslSocketConfig sslConfig = SslHelper.createSslConfig(null,
                    null,
                    new InputStream[]{
                            context.getAssets().open("server1.cer"),
                            context.getAssets().open("server2.cer"),
                            context.getAssets().open("server3.cer"),
                            context.getAssets().open("server4.cer")});

            builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }

        // Runs after the SSL step, so ModuleInitializer receives the builder with everything set
        // above.
        ModuleInitializer.configureOkHttp(builder);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        builder.addInterceptor(new HttpHeaderInterceptor(this));

        return builder.build();
    }

    public EventBus provideApiService() {
        return new EventBus();
    }
}
