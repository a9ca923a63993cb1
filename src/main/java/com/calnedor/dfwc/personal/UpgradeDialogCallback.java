/*
 * Closes the alert that WithdrawRequestSubscriber opens for an outdated client, whatever button
 * index is passed, reaching the screen through the subscriber's activity field.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class UpgradeDialogCallback implements AlertTipDialog.ButtonClickListener {

    private final WithdrawRequestSubscriber subscriber;

    UpgradeDialogCallback(final WithdrawRequestSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onButtonClick(final int which) {
        subscriber.activity.dismissAlert();
    }
}
