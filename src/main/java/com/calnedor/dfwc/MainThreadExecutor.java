/*
 * Hands each task to a Handler on the main looper, so tasks run later rather than inline, one
 * after another, in posting order.
 */
package com.calnedor.dfwc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executes tasks using android UI thread
 */
public class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
