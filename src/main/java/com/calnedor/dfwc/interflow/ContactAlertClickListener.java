/*
 * Button listener for the alert shown when this user's contact was already obtained; any button,
 * whatever which is, closes the detail screen through the owning subscriber.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class ContactAlertClickListener implements AlertTipDialog.ButtonClickListener {
    final DetailPayOrderSubscriber parent;

    ContactAlertClickListener(DetailPayOrderSubscriber parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int which) {
        this.parent.detail.finishActivity();
    }
}
