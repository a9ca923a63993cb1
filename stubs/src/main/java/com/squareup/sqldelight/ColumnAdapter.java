// Stand-in for SQLDelight 0.x com.squareup.sqldelight.ColumnAdapter (map/marshal); the obfuscated name com.f.b.a_2 calls reach these.
package com.squareup.sqldelight;

import android.content.ContentValues;
import android.database.Cursor;

public interface ColumnAdapter<T> extends com.f.b.a_2<T> {
    T map(Cursor cursor, int columnIndex);

    void marshal(ContentValues values, String key, T value);

    @Override
    default T b(Cursor cursor, int columnIndex) {
        return map(cursor, columnIndex);
    }

    @Override
    default void a(ContentValues values, String key, T value) {
        marshal(values, key, value);
    }
}
