// Stand-in for DBFlow's BaseContentProvider: only its property converter interface is used.
package com.raizlabs.android.dbflow.runtime;

public class BaseContentProvider {
    public interface a_2 {
    }
}
