/*
 * Alert button listener that only dismisses the detail screen's alert. It ignores which button was
 * pressed.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class RetryAlertListener implements AlertTipDialog.ButtonClickListener {
    final RecommendUserDetail detail;

    RetryAlertListener(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onButtonClick(int btn) {
        // The button id is not read; every button gives the same result.
        detail.dismissAlert();
    }
}
