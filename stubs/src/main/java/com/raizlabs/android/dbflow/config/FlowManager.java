// Stand-in for DBFlow's FlowManager: opens the database and finds each model's adapter (the model class name + "Adapter").
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.g;

public class FlowManager {
    private static d_2 database;
    private static final c_2 holder = new c_2();

    public static void init(FlowConfig config) {
        database = new d_2(config.context);
        holder.adapters.clear();
    }

    public static SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return database.getWritableDatabase();
    }

    /** The adapter of a model class; its table is created on first use. */
    public static synchronized g getModelAdapter(Class<?> modelClass) {
        g adapter = holder.adapters.get(modelClass);
        if (adapter == null) {
            try {
                adapter = (g) Class.forName(modelClass.getName() + "Adapter")
                        .getConstructor(d_2.class, c_2.class).newInstance(database, holder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter for " + modelClass, e);
            }
            getWritableDatabase().execSQL(adapter.d());
            holder.adapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
