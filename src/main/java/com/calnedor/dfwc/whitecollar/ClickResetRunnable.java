/*
 * Posted by ToolClickListener 100 ms after a tap, it re-enables clicks on a
 * ClickPreventableTextView that the listener had blocked; any other kind of view is left
 * untouched.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class ClickResetRunnable implements Runnable {
    final View view;
    final ToolClickListener parent;

    ClickResetRunnable(ToolClickListener paramToolClickListener, View paramView) {
        this.parent = paramToolClickListener;
        this.view = paramView;
    }

    @Override
    public void run() {
        if ((this.view instanceof ClickPreventableTextView)) {
            ((ClickPreventableTextView) this.view).allowClick();
        }
    }
}
