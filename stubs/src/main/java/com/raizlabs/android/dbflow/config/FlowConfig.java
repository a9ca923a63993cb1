// Stand-in for DBFlow's FlowConfig: the context the database opens with.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {
    final Context context;

    FlowConfig(Context context) { this.context = context; }

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public FlowConfig build() { return new FlowConfig(context); }
    }
}
