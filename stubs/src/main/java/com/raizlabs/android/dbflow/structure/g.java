// Stand-in for DBFlow's ModelAdapter: what a generated adapter tells about its model's table.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.d.a.e_2;

public abstract class g {
    public g(c_2 holder) { }

    /** Condition matching the model's primary key. */
    public abstract e_2 a(f_2 model);

    public abstract void a(ContentValues values, f_2 model);

    public abstract void a(Cursor cursor, f_2 model);

    public abstract void a(com.raizlabs.android.dbflow.structure.a.f_2 statement, f_2 model, int start);

    /** Whether the model's row exists. */
    public abstract boolean a(f_2 model, com.raizlabs.android.dbflow.structure.a.g wrapper);

    /** A new empty model. */
    public abstract f_2 f();

    public abstract Class<?> a();

    /** Table name. */
    public abstract String b();

    /** INSERT statement with one ? per column. */
    public abstract String c();

    /** CREATE TABLE statement. */
    public abstract String d();
}
