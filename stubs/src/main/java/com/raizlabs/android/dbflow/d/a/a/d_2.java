// Stand-in for DBFlow's Property: a column of a model's table.
package com.raizlabs.android.dbflow.d.a.a;

import com.raizlabs.android.dbflow.d.a.Condition;

public class d_2<T> implements b_2 {
    private final String name;

    public d_2(Class<?> table, String name) { this.name = "`" + name + "`"; }

    @Override
    public String d() { return name; }

    /** column = value */
    public Condition a(T value) { return new Condition(name, value); }
}
