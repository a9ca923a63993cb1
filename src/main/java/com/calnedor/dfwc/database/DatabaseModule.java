package com.calnedor.dfwc.database;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

/** Provides the chat database: its open helper, SqlBrite, and the helper wrapped for queries. */
public class DatabaseModule {

  public SQLiteOpenHelper provideDatabaseHelper(Application application) {
    return new ChatDatabaseHelper(application);
  }

  public SqlBrite provideSqlBrite() {
    return SqlBrite.create();
  }

  public BriteDatabase provideDatabase(SqlBrite sqlBrite, SQLiteOpenHelper helper) {
    return sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
  }
}
