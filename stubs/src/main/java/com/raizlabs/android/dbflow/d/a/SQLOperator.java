// Stand-in for DBFlow's SQLOperator: a piece of a WHERE or SET clause; its values go into args.
package com.raizlabs.android.dbflow.d.a;

import java.util.List;

public interface SQLOperator {
    String clause(List<Object> args);
}
