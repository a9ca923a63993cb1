/*
 * Closes WithdrawResultActivity by finishing it when the view this listener is set on is clicked.
 * It sets no result and saves nothing first.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class WithdrawResultCloseListener implements View.OnClickListener {

    final WithdrawResultActivity activity;

    WithdrawResultCloseListener(WithdrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
