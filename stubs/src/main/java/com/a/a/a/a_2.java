// Stands in for the WeakHandler-like class com.a.a.a.a_2 (library not served): posts to the main looper.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** postDelayed: runs r on the main thread after delayMillis. */
    public boolean a(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }
}
