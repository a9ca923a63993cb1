/*
 * On click, calls hideKeyboard on the FeedBack screen and then finishes it, so the keyboard is
 * dismissed before the screen closes.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {
    final FeedBack activity;

    FeedBackCloseClickListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
