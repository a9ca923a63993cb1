/*
 * Submit action on the verify-phone screen. An empty code field shows a prompt and no network
 * shows a tip; only otherwise is submitRegister called.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.functions.Action1;

class VerifyCodeClickAction implements Action1<Void> {
    final VerfiyPhone phone;

    VerifyCodeClickAction(VerfiyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void call(final Void input) {
        if (phone.etVerifyCode.getText().toString().isEmpty()) {
            phone.showTip("请输入验证码");
        } else if (NetworkUtils.isNetworkAvailable()) {
            phone.submitRegister();
        } else {
            phone.showTip("当前网络不可用,请检查网络配置");
        }
    }
}
