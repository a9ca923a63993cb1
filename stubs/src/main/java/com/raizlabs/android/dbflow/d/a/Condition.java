// Stand-in for DBFlow's Condition: column = value, the value passed as a parameter.
package com.raizlabs.android.dbflow.d.a;

import java.util.List;

public class Condition implements SQLOperator {
    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public String clause(List<Object> args) {
        args.add(value);
        return column + " = ?";
    }
}
