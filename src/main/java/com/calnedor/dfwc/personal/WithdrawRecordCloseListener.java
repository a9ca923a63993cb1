/*
 * Click handler that finishes the withdraw record screen it was built with, whichever view is
 * clicked.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class WithdrawRecordCloseListener implements View.OnClickListener {

    private final WithdrawRecordActivity activity;

    WithdrawRecordCloseListener(final WithdrawRecordActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
