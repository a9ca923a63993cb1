// Stand-in for DBFlow's Model: a row object a ModelAdapter maps.
package com.raizlabs.android.dbflow.structure;

public interface f_2 {
}
