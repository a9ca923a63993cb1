/*
 * Handles the buttons of the alert RegisterSubscriber shows for code 10001. Button 0 closes
 * RegisterOne and opens phone login with the typed number, and button 1 clears the number field.
 * Both dismiss the alert.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.AlertTipDialog;

/**
 * register dialog callback
 */
class RegisterDialogCallback implements AlertTipDialog.ButtonClickListener {
    final RegisterSubscriber registerSubscriber;

    RegisterDialogCallback(RegisterSubscriber registerSubscriber) {
        this.registerSubscriber = registerSubscriber;
    }

    @Override
    public void onButtonClick(int which) {
        switch (which) {
            case 0:
                registerSubscriber.activity.finish();
                // Reading the field after finish() still works, because finish only schedules the
                // activity's teardown.
                registerSubscriber.activity.goToLoginWithMobile(registerSubscriber.activity.etRegisterAccount.getText().toString());
                registerSubscriber.activity.dismissAlert();
                break;
            case 1:
                registerSubscriber.activity.etRegisterAccount.setText("");
                registerSubscriber.activity.dismissAlert();
                break;
            default:
                break;
        }

    }
}
