// Stand-in for Umeng analytics' MobclickAgent: keeps nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * All methods here are empty; Umeng's record sessions, pages and sign-ins.
 */
public class MobclickAgent {
    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onProfileSignIn(String userId) { }

    public static void onProfileSignIn(String provider, String userId) { }

    public static void onProfileSignOff() { }

    public static void openActivityDurationTrack(boolean track) { }

    public static void setCatchUncaughtExceptions(boolean enabled) { }

    public static void setCheckDevice(boolean check) { }
}
