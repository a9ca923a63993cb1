// Stand-in for DBFlow's LongProperty: a whole-number column of a model's table.
package com.raizlabs.android.dbflow.d.a.a;

import com.raizlabs.android.dbflow.d.a.Condition;

public class c_2 implements b_2 {
    private final String name;

    public c_2(Class<?> table, String name) { this.name = "`" + name + "`"; }

    @Override
    public String d() { return name; }

    /** column = value (is) */
    public Condition a(long value) { return new Condition(name, value); }

    /** column = value (eq) */
    public Condition b(long value) { return new Condition(name, value); }
}
