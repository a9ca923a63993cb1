/*
 * Resend-button action. Without a network it only shows a tip; otherwise it shows the loading
 * indicator before calling sendVerifyCode.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.functions.Action1;

class ResendCodeAction implements Action1<Void> {
    final VerfiyPhone phone;

    ResendCodeAction(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void call(final Void input) {
        if (!NetworkUtils.isNetworkAvailable()) {
            phone.showTip("当前网络不可用,请检查网络配置");
        } else {
            phone.showLoading();
            phone.sendVerifyCode();
        }
    }
}
