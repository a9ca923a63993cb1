// Stand-in for DBFlow's Update: the columns to set.
package com.raizlabs.android.dbflow.d.a;

public class Update {
    private final Class<?> modelClass;

    Update(Class<?> modelClass) { this.modelClass = modelClass; }

    /** SET each column = value. */
    public Query a(SQLOperator... values) {
        Query query = new Query(modelClass, "UPDATE");
        query.set = values;
        return query;
    }
}
