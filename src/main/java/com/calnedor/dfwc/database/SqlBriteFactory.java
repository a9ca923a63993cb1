/*
 * Dagger factory that supplies a SqlBrite by calling DatabaseModule.provideSqlBrite on every get,
 * with no caching of its own. A null result is rejected with a NullPointerException.
 */
package com.calnedor.dfwc.database;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqlBriteFactory implements Factory<SqlBrite> {
  private final DatabaseModule module;

  public SqlBriteFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return Preconditions.checkNotNull(
        module.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SqlBrite> create(DatabaseModule module) {
    return new SqlBriteFactory(module);
  }
}
