/*
 * Pay-channel callback for the payment dialog. It closes the dialog, shows loading, and sends one
 * of two pay requests for the displayed user's id and price.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.PayPopupDialog;

class PayChoiceListener implements PayPopupDialog.PayChannelListener {
    final RecommendUserDetail detail;

    PayChoiceListener(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPayChannelSelected(int channel) {
        detail.dismissPayDialog();
        detail.showLoading();
        // Channel 2 goes to requestTestDetailPay. Every other value goes to requestDetailPay,
        // which takes the same label twice.
        if (channel == 2) {
            detail.requestTestDetailPay(DFWCApplication.userNo, detail.userInfo.baseInfo.userId, "会员充值", detail.userInfo.price);
        } else {
            detail.requestDetailPay(DFWCApplication.userNo, detail.userInfo.baseInfo.userId, "会员充值", "会员充值", detail.userInfo.price);
        }
    }
}
