/*
 * Watches a root view's global layout passes to tell when the soft keyboard appears or goes away.
 * On each pass it compares the root view's height with the bottom of the visible window frame and
 * subtracts any navigation bar height. It stores a positive gap in shared preferences and notifies
 * listeners only when the gap crosses 100 px in either direction. keyboardVisible holds the last
 * state, so repeated passes in the same state notify no one. The constructor registers the
 * observer with the view tree itself.
 */
package com.calnedor.dfwc.face;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean keyboardVisible;
    private int keyboardHeight;
    private final List<OnKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;

    public KeyboardHeightObserver(View rootView) {
        this(rootView, false);
    }

    public KeyboardHeightObserver(View rootView, boolean keyboardVisible) {
        this.rootView = rootView;
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // This is the number of pixels hidden below the visible frame. With a root height of 1920
        // and a frame bottom of 1100, heightDiff is 820.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom);
        if (Build.VERSION.SDK_INT >= 20) {
            //通过测量大小判断获取底部虚拟键盘高度
            heightDiff = heightDiff - getNavigationBarHeight();
        }
        if (heightDiff > 0) {
            // Any positive gap is saved, even one too small to count as a keyboard, and it
            // overwrites the previous value.
            rootView.getContext().getSharedPreferences("com.calnedor.dfwc.emotioninputdetector", Context.MODE_PRIVATE).edit().putInt("soft_input_height", heightDiff).apply();
        }
        // The threshold is 100 px on both sides, so a gap of exactly 100 changes neither state.
        if (!keyboardVisible && heightDiff > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(OnKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int heightDiff) {
        // Only the shown path records the height; hiding the keyboard leaves the last value in
        // place.
        keyboardHeight = heightDiff;
        for (OnKeyboardStateListener listener : listeners) {
            // addListener accepts null, so null entries are skipped here.
            if (listener != null) {
                listener.onKeyboardShown(heightDiff);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (OnKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    @TargetApi(17)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The usable height excludes system decorations, while realHeight covers the full display.
        // The difference is the navigation bar, for example 1920 - 1794 = 126.
        int usableHeight = metrics.heightPixels;
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public interface OnKeyboardStateListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
