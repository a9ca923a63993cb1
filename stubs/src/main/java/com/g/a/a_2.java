// Stand-in for an unidentified obfuscated logger (com.g.a.a_2): logs through android.util.Log.
package com.g.a;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
