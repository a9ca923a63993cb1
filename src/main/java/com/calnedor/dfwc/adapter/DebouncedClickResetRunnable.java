/*
 * Posted by DebouncedClickListener 100 ms after a click, to undo its preventClick call; views of
 * any other type are left unchanged.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

/**
 * Re-enables clicks on the view once the delay has passed.
 */
class DebouncedClickResetRunnable implements Runnable {
    final View view;
    final DebouncedClickListener listener;

    DebouncedClickResetRunnable(DebouncedClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof ClickPreventableTextView) {
            ((ClickPreventableTextView) view).allowClick();
        }
    }
}
