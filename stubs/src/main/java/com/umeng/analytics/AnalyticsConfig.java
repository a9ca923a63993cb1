// Stand-in for Umeng analytics' AnalyticsConfig: keeps the channel the app sets, nothing else.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    private static String channel;

    public static void setChannel(String value) { channel = value; }

    public static String getChannel(Context context) { return channel; }

    public static void enableEncrypt(boolean enable) { }
}
