// Stand-in for the unpublished logger com.common.log.LogUtil: logs through android.util.Log.
package com.common.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
