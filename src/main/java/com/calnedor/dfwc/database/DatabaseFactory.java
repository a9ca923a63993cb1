/*
 * A Dagger-style factory that makes a BriteDatabase on demand. It keeps the module and two
 * providers and combines them only when get() runs, so each call may build a new wrapper.
 */
package com.calnedor.dfwc.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps the helper from its provider with the SqlBrite from its provider; every get() asks the
 * module again.
 */
public final class DatabaseFactory implements Factory<BriteDatabase> {
  private final DatabaseModule module;
  private final Provider<SqlBrite> sqlBriteProvider;
  private final Provider<SQLiteOpenHelper> helperProvider;

  public DatabaseFactory(DatabaseModule module, Provider<SqlBrite> sqlBriteProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {
    // The SqlBrite provider is asked before the helper provider, and a null from the module throws
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideDatabase(sqlBriteProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that only calls the constructor; no argument is checked for null here.
   */
  public static Factory<BriteDatabase> create(DatabaseModule module,
      Provider<SqlBrite> sqlBriteProvider, Provider<SQLiteOpenHelper> helperProvider) {
    return new DatabaseFactory(module, sqlBriteProvider, helperProvider);
  }
}
