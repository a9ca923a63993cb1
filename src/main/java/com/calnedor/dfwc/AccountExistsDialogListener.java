/*
 * Handles the already-registered dialog raised by the send-code subscriber. Button 0 goes to login
 * and, with no break, also dismisses the alert; button 1 only dismisses it.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class AccountExistsDialogListener implements AlertTipDialog.ButtonClickListener {
    final VerifyPhoneSendCodeSubscriber owner;

    AccountExistsDialogListener(VerifyPhoneSendCodeSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(int code) {
        switch (code) {
            case 0:
                owner.phone.goToLogin();
            case 1:
                owner.phone.dismissAlert();
            default: break;
        }
    }
}
