// Stand-in for the unpublished logger com.debug.log.LogUtil: logs through android.util.Log.
package com.debug.log;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
