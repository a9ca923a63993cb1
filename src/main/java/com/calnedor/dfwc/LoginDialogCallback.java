/*
 * Handles any button of the activity's AlertTipDialog by dismissing the alert; which button was
 * pressed is ignored.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class LoginDialogCallback implements AlertTipDialog.ButtonClickListener {
    final LoginNew loginActivity;

    LoginDialogCallback(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        loginActivity.dismissAlert();
    }
}
