/*
 * Plays an AnimationDrawable once from its first frame. The end is reported by posting a delayed
 * task on the main thread for the summed frame durations, not by watching the drawable.
 */
package com.calnedor.dfwc.views;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays a frame animation once and tells the listener when it starts and when its last frame has
 * run its duration.
 */
public class AnimatedDrawableHelper {
    private final AnimationDrawable animationDrawable;
    private AnimationListener animationListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnimatedDrawableHelper(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public void start() {
        animationDrawable.setOneShot(true);
        // Calling stop before start makes a running animation restart from its first frame.
        animationDrawable.stop();
        animationDrawable.start();
        if (animationListener != null) {
            animationListener.onAnimationStart(animationDrawable);
        }
        int duration = 0;
        // Example: 5 frames of 100 ms give a 500 ms delay before onAnimationEnd; a drawable with
        // no frames gives 0.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // Clears any end callback still pending from an earlier start, so restarting before the
        // end reports only the latest run's end.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the delay expires, so one set after start still
                // receives the end.
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animationDrawable);
                }
            }
        }, duration);
    }

    public interface AnimationListener {
        void onAnimationStart(AnimationDrawable animation);

        void onAnimationEnd(AnimationDrawable animation);
    }
}
