/*
 * Lets DaggerAppComponent build the OkHttpClient from AppModule. There it is wrapped in
 * DoubleCheck, so provideOkHttpClient's cache, TLS and interceptor setup runs once per component.
 */
package com.calnedor.dfwc;

import okhttp3.OkHttpClient;

/**
 * Provider for AppModule.provideOkHttpClient(); get() delegates to provideHttpClient().
 */
public final class HttpClientProvider implements dagger.internal.Factory<OkHttpClient> {
    private final AppModule module;

    @Override
    public OkHttpClient get() {
        return provideHttpClient();
    }

    public HttpClientProvider(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    public OkHttpClient provideHttpClient() {
        // A null from the module raises a NullPointerException with this message instead of
        // reaching callers.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(AppModule appModule) {
        return new HttpClientProvider(appModule);
    }
}
