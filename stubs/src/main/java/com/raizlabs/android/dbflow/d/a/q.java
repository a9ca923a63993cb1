// Stand-in for DBFlow's Select: the columns to read (all when none).
package com.raizlabs.android.dbflow.d.a;

import com.raizlabs.android.dbflow.d.a.a.b_2;

public class q {
    private final b_2[] columns;

    public q(b_2... columns) { this.columns = columns; }

    /** FROM the model's table. */
    public Query a(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder();
        for (b_2 column : columns) {
            sql.append(sql.length() == 0 ? "" : ", ").append(column.d());
        }
        return new Query(modelClass, "SELECT " + (sql.length() == 0 ? "*" : sql));
    }
}
