package com.calnedor.dfwc;

import android.app.Application;

/**
 * Provider for AppModule.getApplication(); b() is the interface entry point and delegates to
 * provideApplication().
 */
public final class ApplicationProvider implements a.a.b_2 {
    private final AppModule module;

  @Override
  public Object b() {
    return provideApplication();
  }

  public ApplicationProvider(AppModule appModule) {
    // The assert only runs when assertions are enabled; otherwise a null module fails on first
    // use.
    assert appModule != null;
    this.module = appModule;
  }

  public Application provideApplication() {
    return a.a.d_2.a(this.module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Application> create(AppModule appModule) {
    return new ApplicationProvider(appModule);
  }
}
