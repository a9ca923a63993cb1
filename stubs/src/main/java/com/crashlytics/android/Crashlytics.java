// Stand-in for Crashlytics (crash reporting): keeps nothing.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() { return INSTANCE; }

    /**
     * Does nothing, like every method in this class, whereas Crashlytics keeps such data for its
     * crash reports.
     */
    public static void log(String msg) { }

    public static void logException(Throwable t) { }

    public static void setUserIdentifier(String id) { }

    public static void setUserName(String name) { }

    public static void setString(String key, String value) { }

    public static void setInt(String key, int value) { }

    public static void setBool(String key, boolean value) { }

    public static class Builder {
        public Builder core(CrashlyticsCore core) { return this; }

        public Crashlytics build() { return INSTANCE; }
    }
}
