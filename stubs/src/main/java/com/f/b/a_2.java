// Stand-in for SQLDelight 0.x ColumnAdapter under its obfuscated name (com.f.b.a_2): b = map, a = marshal.
package com.f.b;

import android.content.ContentValues;
import android.database.Cursor;

public interface a_2<T> {
    T b(Cursor cursor, int columnIndex);

    void a(ContentValues values, String key, T value);
}
