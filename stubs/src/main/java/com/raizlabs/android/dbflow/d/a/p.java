// Stand-in for DBFlow's SQLite: starts SELECT, DELETE and UPDATE queries.
package com.raizlabs.android.dbflow.d.a;

import com.raizlabs.android.dbflow.d.a.a.b_2;

public class p {
    public static q a(b_2... columns) { return new q(columns); }

    /** DELETE FROM the model's table. */
    public static Query b(Class<?> modelClass) { return new Query(modelClass, "DELETE"); }

    /** UPDATE the model's table. */
    public static Update a(Class<?> modelClass) { return new Update(modelClass); }
}
