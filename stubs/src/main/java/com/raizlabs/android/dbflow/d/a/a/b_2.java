// Stand-in for DBFlow's IProperty: a column as it appears in SQL.
package com.raizlabs.android.dbflow.d.a.a;

public interface b_2 {
    /** The column's SQL name. */
    String d();
}
