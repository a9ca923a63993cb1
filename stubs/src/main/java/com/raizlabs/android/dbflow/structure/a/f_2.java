// Stand-in for DBFlow's DatabaseStatement: binds values into a compiled SQLite statement.
package com.raizlabs.android.dbflow.structure.a;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) { this.statement = statement; }

    public void a(int index, long value) { statement.bindLong(index, value); }

    public void a(int index, String value) { statement.bindString(index, value); }

    public void a(int index) { statement.bindNull(index); }
}
