/*
 * Lets DaggerAppComponent obtain the Application held by AppModule. There it is wrapped in
 * DoubleCheck and feeds the SQLiteOpenHelper factory.
 */
package com.calnedor.dfwc;

import android.app.Application;

/**
 * Provider for AppModule.getApplication(); get() is the interface entry point and delegates to
 * provideApplication().
 */
public final class ApplicationProvider implements dagger.internal.Factory<Application> {
    private final AppModule module;

  @Override
  public Application get() {
    return provideApplication();
  }

  public ApplicationProvider(AppModule appModule) {
    assert appModule != null;
    this.module = appModule;
  }

  public Application provideApplication() {
    // Throws a NullPointerException with this message when AppModule holds a null application.
    return dagger.internal.Preconditions.checkNotNull(this.module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Application> create(AppModule appModule) {
    return new ApplicationProvider(appModule);
  }
}
