/*
 * Button listener for the alert that ContactPaySubscriber shows when it gets status 10052.
 * Whichever button is pressed, the alert is dismissed.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class ContactAlertListener implements AlertTipDialog.ButtonClickListener {
    final ContactPaySubscriber owner;

    ContactAlertListener(ContactPaySubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(int id) {
        // The button id is ignored.
        owner.detail.dismissAlert();
    }
}
