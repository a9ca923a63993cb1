/*
 * Puts focus into the comment field, clicks it, has detail show the keyboard and makes lvHide
 * visible.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class FocusRunnable implements Runnable {

    final PersonalDetail detail;

    FocusRunnable(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.etComment.requestFocus();
        detail.etComment.performClick();
        detail.showKeyboard();
        detail.lvHide.setVisibility(View.VISIBLE);
    }
}
