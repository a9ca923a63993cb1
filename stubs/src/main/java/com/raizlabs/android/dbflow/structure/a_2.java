// Stand-in for DBFlow's BaseModel: saves and updates its row in SQLite through the model's adapter.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements f_2 {
    /** Updates the row when it exists, else inserts it. */
    public void save() {
        g adapter = FlowManager.getModelAdapter(getClass());
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        if (adapter.a(this, new com.raizlabs.android.dbflow.structure.a.g(db))) {
            f();
        } else {
            SQLiteStatement statement = db.compileStatement(adapter.c());
            try {
                adapter.a(new com.raizlabs.android.dbflow.structure.a.f_2(statement), this, 0);
                statement.executeInsert();
            } finally {
                statement.close();
            }
        }
    }

    /** Updates the row with this model's primary key. */
    public void f() {
        g adapter = FlowManager.getModelAdapter(getClass());
        ContentValues values = new ContentValues();
        adapter.a(values, this);
        List<Object> args = new ArrayList<Object>();
        String where = adapter.a(this).clause(args);
        String[] whereArgs = new String[args.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = String.valueOf(args.get(i));
        }
        FlowManager.getWritableDatabase().update(adapter.b(), values, where, whereArgs);
    }
}
