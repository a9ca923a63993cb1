// Stand-in for an unidentified obfuscated logger (com.h.a.a_2): logs through android.util.Log.
package com.h.a;

import android.util.Log;

public class a_2 {
    private static boolean enabled = true;

    public static void a(boolean on) {
        enabled = on;
    }

    public static void a(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, Object msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
