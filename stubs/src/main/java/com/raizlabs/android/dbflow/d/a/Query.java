// Stand-in for DBFlow's From / Where: runs a SELECT, DELETE or UPDATE on SQLite with values as parameters.
package com.raizlabs.android.dbflow.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.f_2;
import com.raizlabs.android.dbflow.structure.g;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final g adapter;
    private final String verb;
    SQLOperator[] set;
    private final e_2 where = new e_2();

    Query(Class<?> modelClass, String verb) {
        this.adapter = FlowManager.getModelAdapter(modelClass);
        this.verb = verb;
    }

    /** WHERE (From.where). */
    public Query a(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.a(condition);
        }
        return this;
    }

    /** WHERE (Set.where). */
    public Query b(SQLOperator... conditions) { return a(conditions); }

    /** Runs in place of the asynchronous form. */
    public Query d() { return this; }

    /** Executes an UPDATE. */
    public void b() { execute(); }

    /** Executes a DELETE. */
    public void g() { execute(); }

    /** The first row as a model, or null. */
    public Object c() {
        List<Object> args = new ArrayList<Object>();
        Cursor cursor = FlowManager.getWritableDatabase().rawQuery(sql(args) + " LIMIT 1", strings(args));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            f_2 model = adapter.f();
            adapter.a(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** The count this SELECT COUNT gives. */
    public long a(com.raizlabs.android.dbflow.structure.a.g wrapper) {
        List<Object> args = new ArrayList<Object>();
        Cursor cursor = wrapper.database.rawQuery(sql(args), strings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private void execute() {
        List<Object> args = new ArrayList<Object>();
        String sql = sql(args);
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        db.execSQL(sql, args.toArray());
    }

    private String sql(List<Object> args) {
        StringBuilder sql = new StringBuilder(verb);
        if (set != null) {
            sql.append(' ').append(adapter.b()).append(" SET ");
            for (int i = 0; i < set.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(set[i].clause(args));
            }
        } else {
            sql.append(" FROM ").append(adapter.b());
        }
        String condition = where.clause(args);
        if (condition.length() > 0) {
            sql.append(" WHERE ").append(condition);
        }
        return sql.toString();
    }

    private static String[] strings(List<Object> args) {
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return values;
    }
}
