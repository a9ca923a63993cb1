/*
 * DaggerAppComponent wraps create()'s result in DoubleCheck, so the module method runs on the
 * first get() and later calls reuse that EventBus.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.bus.EventBus;

/**
 * Provider for the EventBus from AppModule.provideApiService(); get() delegates to it.
 */
public final class ApiServiceProvider implements dagger.internal.Factory<EventBus> {
  private final AppModule module;

  @Override
  public EventBus get() {
    return provideApiService();
  }

  public ApiServiceProvider(AppModule appModule) {
    assert appModule != null;
    this.module = appModule;
  }

  public EventBus provideApiService() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(this.module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<EventBus> create(AppModule appModule) {
    return new ApiServiceProvider(appModule);
  }
}
