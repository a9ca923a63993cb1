// Stand-in for DBFlow's Method: COUNT over the given columns (all rows when none).
package com.raizlabs.android.dbflow.d.a;

import com.raizlabs.android.dbflow.d.a.a.b_2;

public class l implements b_2 {
    private final String sql;

    private l(String sql) { this.sql = sql; }

    public static l a(b_2... properties) {
        StringBuilder columns = new StringBuilder();
        for (b_2 property : properties) {
            columns.append(columns.length() == 0 ? "" : ", ").append(property.d());
        }
        return new l("COUNT(" + (columns.length() == 0 ? "*" : columns) + ")");
    }

    @Override
    public String d() { return sql; }
}
