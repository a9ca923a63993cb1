/*
 * Confirm handler for PayPopupDialog that reports the currently selected payType (1 for AliPay, 2
 * for WeChat) to the pay-channel listener, if one is set.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {
    final PayPopupDialog dialog;

    PayConfirmClickListener(PayPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is not dismissed here; that is left to the listener.
        if (dialog.payChannelListener != null) {
            dialog.payChannelListener.onPayChannelSelected(dialog.payType);
        }
    }
}
