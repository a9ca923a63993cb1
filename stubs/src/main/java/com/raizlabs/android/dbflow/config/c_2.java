// Stand-in for DBFlow's DatabaseHolder: the model adapters, one per model class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.g;

import java.util.HashMap;

public class c_2 {
    final HashMap<Class<?>, g> adapters = new HashMap<Class<?>, g>();
}
