package com.calnedor.dfwc;

import com.calnedor.dfwc.bus.EventBus;

/**
 * Provider for the EventBus from AppModule.provideApiService(); b() delegates to it.
 */
public final class ApiServiceProvider implements a.a.b_2 {
  private final AppModule module;

  @Override
  public Object b() {
    return provideApiService();
  }

  public ApiServiceProvider(AppModule appModule) {
    assert appModule != null;
    this.module = appModule;
  }

  public EventBus provideApiService() {
    return a.a.d_2.a(this.module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<EventBus> create(AppModule appModule) {
    return new ApiServiceProvider(appModule);
  }
}
