/*
 * Click handler that finishes the withdraw screen it was built with, for any clicked view.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class WithdrawCloseClickListener implements View.OnClickListener {

    private final WithdrawActivity activity;

    WithdrawCloseClickListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
