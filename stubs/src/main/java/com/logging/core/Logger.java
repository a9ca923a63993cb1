// Stand-in for the unpublished logger com.logging.core.Logger: logs through android.util.Log.
package com.logging.core;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
