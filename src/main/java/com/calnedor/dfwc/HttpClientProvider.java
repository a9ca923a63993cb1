package com.calnedor.dfwc;

import okhttp3.OkHttpClient;

/**
 * Provider for AppModule.provideOkHttpClient(); b() delegates to provideHttpClient().
 */
public final class HttpClientProvider implements a.a.b_2 {
    private final AppModule module;

    @Override
    public Object b() {
        return provideHttpClient();
    }

    public HttpClientProvider(AppModule appModule) {
        assert appModule != null;
        this.module = appModule;
    }

    /**
     * AppModule builds a new OkHttpClient on every call, so reuse depends on the caller.
     */
    public OkHttpClient provideHttpClient() {
        return a.a.d_2.a(this.module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.b_2<OkHttpClient> create(AppModule appModule) {
        return new HttpClientProvider(appModule);
    }
}
