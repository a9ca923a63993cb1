/*
 * Runs after a delay to let a ClickPreventableTextView accept clicks again once
 * RedPacketClickListener has blocked them; for any other view type it does nothing.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class ClickPreventResetRunnable implements Runnable {


    final RedPacketClickListener parent;
    final View view;

    ClickPreventResetRunnable(RedPacketClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof ClickPreventableTextView) {
            ((ClickPreventableTextView) view).allowClick();
        }
    }
}
