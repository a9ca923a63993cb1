// Stand-in for DBFlow's DatabaseWrapper: the SQLite database a query runs on.
package com.raizlabs.android.dbflow.structure.a;

import android.database.sqlite.SQLiteDatabase;

public class g {
    public final SQLiteDatabase database;

    public g(SQLiteDatabase database) { this.database = database; }
}
