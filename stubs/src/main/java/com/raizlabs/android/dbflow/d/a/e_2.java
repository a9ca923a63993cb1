// Stand-in for DBFlow's ConditionGroup: conditions joined with AND.
package com.raizlabs.android.dbflow.d.a;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<SQLOperator>();

    public static e_2 h() { return new e_2(); }

    public e_2 a(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String clause(List<Object> args) {
        StringBuilder sql = new StringBuilder();
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() == 0 ? "(" : " AND (").append(condition.clause(args)).append(')');
        }
        return sql.toString();
    }
}
