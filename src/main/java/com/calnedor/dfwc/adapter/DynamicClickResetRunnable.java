/*
 * Runnable that lets a ClickPreventableTextView accept clicks again; the view to release is fixed
 * when it is built.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class DynamicClickResetRunnable implements Runnable {
    final DynamicClickPreventListener listener;
    final View view;
    DynamicClickResetRunnable(DynamicClickPreventListener listener,View view){
        this.listener = listener;
        this.view = view;
    }
    @Override
    public void run() {
        // Any other kind of view is left unchanged, so running this does nothing.
        if (this.view instanceof ClickPreventableTextView) {
            ((ClickPreventableTextView) view).allowClick();
        }
    }
}
