// Stand-in for the unpublished logger com.formatlog.core.FormatLogger: formats with String.format and logs through android.util.Log.
package com.formatlog.core;

import android.util.Log;

public class FormatLogger {
    public static void log(String format, Object... args) {
        Log.d("FormatLogger", args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
