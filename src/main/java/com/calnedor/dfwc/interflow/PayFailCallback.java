/*
 * Dismiss listener for the pay popup: when the popup reports it was dismissed, it calls back into
 * the detail screen's dismissPayDialog.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.dialog.PayPopupDialog;

class PayFailCallback implements PayPopupDialog.DismissListener {
    final RecommendUserDetail detail;

    PayFailCallback(RecommendUserDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onDismissed() {
        this.detail.dismissPayDialog();
    }
}
