/*
 * Click handler for the AliPay row of PayPopupDialog: it records payment type 1 and swaps the two
 * check images so that az4 marks the AliPay row.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

import com.calnedor.dfwc.R;

class AliPayClickListener implements View.OnClickListener {
    final PayPopupDialog dialog;

    AliPayClickListener(PayPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the selection is stored here; PayConfirmClickListener reads payType later when the
        // user confirms.
        dialog.payType = 1;
        dialog.ivAliPayCheck.setImageResource(R.drawable.az4);
        dialog.ivWechatPayCheck.setImageResource(R.drawable.az5);
    }
}
