package com.calnedor.dfwc.database;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same shape as the helper factory but needs no Application; every get() asks the module again.
 */
public final class DatabaseFactory2 implements Factory<SqlBrite> {
  private final DatabaseModule module;

  public DatabaseFactory2(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    // A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SqlBrite> create(DatabaseModule module) {
    return new DatabaseFactory2(module);
  }
}
