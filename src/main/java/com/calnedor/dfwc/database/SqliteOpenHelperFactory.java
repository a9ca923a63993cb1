/*
 * Dagger factory that builds a SQLiteOpenHelper. It resolves the Application from its provider and
 * passes it to DatabaseModule.provideDatabaseHelper. Every get repeats both calls, and a null
 * helper raises a NullPointerException.
 */
package com.calnedor.dfwc.database;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SqliteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final DatabaseModule module;
  private final Provider<Application> applicationProvider;

  public SqliteOpenHelperFactory(DatabaseModule module, Provider<Application> applicationProvider) {
    // These null checks are Java assert statements, so they take effect only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteOpenHelper> create(
      DatabaseModule module, Provider<Application> applicationProvider) {
    return new SqliteOpenHelperFactory(module, applicationProvider);
  }
}
