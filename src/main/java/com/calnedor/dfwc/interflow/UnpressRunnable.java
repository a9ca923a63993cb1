/*
 * Runnable bound to one view; running it clears only that view's pressed state and leaves every
 * other view untouched.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

/**
 * Ends the pressed look that flashPressed set.
 */
class UnpressRunnable implements Runnable {
    final EncounterFragment fragment;
    final View view;

    UnpressRunnable(EncounterFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.setPressed(false);
    }
}
