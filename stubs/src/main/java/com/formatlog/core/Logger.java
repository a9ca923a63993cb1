// Stand-in for the unpublished logger com.formatlog.core.Logger: logs a message through android.util.Log.
package com.formatlog.core;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
