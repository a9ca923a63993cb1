/*
 * Shows a view for a set time either inside a Toast or as a window added directly through
 * WindowManager. display chooses the mode and moves the view out of the other mode's parent. In
 * toast mode a ToastRepeater re-shows the Toast until the duration has passed; in window mode a
 * delayed DismissRunnable calls removeView. The view's parent tells which mode is active, and all
 * timing runs on a main-looper handler. A view has to be set before display is called.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

public class WindowToast {
    private Context context;

    private ToastRepeater repeater;
    /**
     * The Toast shows this container; target having it as parent marks toast mode.
     */
    private ToastContainer container;
    private WindowManager windowManager;

    private View target;
    private Toast toast;
    /**
     * Tied to the main looper, so the repeater and the hide task run on the UI thread whichever
     * thread calls display.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private long duration;
    private int gravity;
    private int width, height;

    private WindowManager.LayoutParams layoutParams;
    /**
     * A single instance, so removeCallbacks in display can cancel a pending hide.
     */
    private Runnable hideTask = new DismissRunnable(this);

    public WindowToast(Context ctx) {
        context = ctx.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        toast = new Toast(context);
        container = new ToastContainer(context);

        // Defaults are 2500 ms, top centre, and full width by content height.
        setDuration(2500);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Built once; every window-mode display rewrites its gravity, flags, type, size and
        // animation style.
        layoutParams = new WindowManager.LayoutParams(width, height);
    }

    public Context getContext() {
        return context;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setView(View view) {
        setViewWithSize(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setViewWithSize(View view, int width, int height) {
        // Takes any previous view off screen before it is replaced.
        removeView();
        target = view;
        if (target != null) {
            target.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }

    public void display(boolean toastOrWindow) {
        // Cancels the hide and the repeater left by any earlier display, so timing restarts from
        // this call.
        handler.removeCallbacks(hideTask);
        if (repeater != null) {
            handler.removeCallbacks(repeater);
            repeater = null;
        }
        if (toastOrWindow) {
            // A view still in its own window from window mode is removed before it goes into the
            // container.
            if (target.getParent() != null && target.getParent() != container) {
                windowManager.removeView(target);
            }
            if (target.getParent() == null) {
                container.addView(target);
            }
            toast.setGravity(gravity, 0, 0);
            toast.setView(container);
            // LENGTH_LONG only limits each single show; the repeater re-shows the Toast until the
            // duration is reached.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();

            // the toast is shown again until the duration has passed
            repeater = new ToastRepeater(duration);
            handler.post(repeater);
        } else {
            toast.cancel();
            if (target.getParent() != null && (target.getParent() == container)) {
                container.removeView(target);
            }

            // TYPE_TOAST is used from KitKat on, and TYPE_PHONE before it.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;

            layoutParams.gravity = gravity;
            // Not focusable, so key input stays with the window underneath; the screen stays on
            // while the view is shown.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.type = type;
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.windowAnimations = android.R.style.Animation_Toast;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // A non-null parent here means the view is already in its own window, so only its
            // layout is updated.
            if (target.getParent() == null) {
                windowManager.addView(target, layoutParams);
            } else {
                windowManager.updateViewLayout(target, layoutParams);
            }

            handler.postDelayed(hideTask, duration);
        }
    }

    /**
     * The mode is read from target's parent; with no view, or a view that has no parent, nothing
     * happens.
     */
    public void removeView() {
        if (target != null && target.getParent() != null) {
            if (target.getParent() != container) {
                windowManager.removeView(target);
            } else {
                toast.cancel();
                container.removeAllViews();
            }
        }
    }

    private class ToastContainer extends FrameLayout {
        public ToastContainer(Context context) {
            super(context);
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            // Any WindowManager params other than this instance's own layoutParams object get
            // their flags replaced outright and this instance's width and height before they are
            // applied.
            if (!layoutParams.equals(params)) {
                if (params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
                    lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    lp.width = width;
                    lp.height = height;
                }
            }
            super.setLayoutParams(params);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // When the Toast window goes away, target is detached, so the next display finds it
            // without a parent and adds it again.
            container.removeAllViews();
        }
    }

    private class ToastRepeater implements Runnable {
        private long startTime = SystemClock.uptimeMillis();
        private long duration;

        private ToastRepeater(long duration) {
            this.duration = duration;
        }

        @Override
        public void run() {
            // Only the repeater held in the field acts; one that a newer display replaced or
            // cleared does nothing and is not posted again.
            if (this.equals(repeater)) {
                // Stops once target has left the container, for example after removeView or a
                // switch to window mode.
                if (target.getParent() == null || (target.getParent() != container)) {
                    repeater = null;
                    return;
                }

                long currentTime = SystemClock.uptimeMillis() - startTime;
                if (currentTime > duration) {
                    repeater = null;
                    toast.cancel();
                    return;
                }
                final long DELAY = 1000;
                long nextTime = duration - currentTime;
                // Re-shows the Toast at most once a second: with duration 2500, runs fall at about
                // 0, 1000, 2000 and 2500 ms, and the first run after more than 2500 ms cancels the
                // Toast.
                long delay = nextTime <= DELAY ? nextTime : DELAY;

                handler.postDelayed(this, delay);
                toast.show();
            }
        }
    }
}
