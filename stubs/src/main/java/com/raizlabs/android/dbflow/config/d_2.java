// Stand-in for DBFlow's DatabaseDefinition: the app's SQLite database file; tables come from the model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class d_2 extends SQLiteOpenHelper {
    d_2(Context context) { super(context, "dbflow.db", null, 1); }

    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
