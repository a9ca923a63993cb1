/*
 * Click handler for the WeChat row of PayPopupDialog: it records payment type 2 and swaps the two
 * check images so that az4 marks the WeChat row.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

import com.calnedor.dfwc.R;

class WechatPayClickListener implements View.OnClickListener {
    final PayPopupDialog dialog;

    WechatPayClickListener(PayPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the selection is stored; PayConfirmClickListener sends it on when the user
        // confirms.
        dialog.payType = 2;
        dialog.ivAliPayCheck.setImageResource(R.drawable.az5);
        dialog.ivWechatPayCheck.setImageResource(R.drawable.az4);
    }
}
