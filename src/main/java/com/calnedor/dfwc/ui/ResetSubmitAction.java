/*
 * When its source emits, reads ResetPasswordTwo's verification code and new password. It starts
 * the reset request only if both are non-empty and the network is available.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.util.NetworkUtils;

import rx.functions.Action1;

class ResetSubmitAction implements Action1{

    final ResetPasswordTwo pass;

    ResetSubmitAction(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void call(Object o) {
        submitReset((Void)o);
    }

    public void submitReset(Void v){
        String verifyCode = pass.etVerifyCode.getText().toString();
        // The checks run in order (code, then password, then network), so only the first failure
        // is reported.
        if (verifyCode.isEmpty()) {
            pass.showTip("请输入验证码");
        } else {
            String pwd = pass.etNewPass.getText().toString();
            if (pwd.isEmpty()) {
                pass.showTip("请输入要设置的新密码");
            } else if (!NetworkUtils.isNetworkAvailable()) {
                pass.showTip("当前网络不可用,请检查网络配置");
            } else {
                // Loading is shown before the request; the reset subscriber hides it on both reply
                // and error.
                pass.showLoading();
                pass.resetPassword(pass.account, verifyCode, pwd);
            }
        }
    }
}
