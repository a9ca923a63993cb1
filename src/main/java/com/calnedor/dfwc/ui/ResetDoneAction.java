/*
 * RxJava Action1 that ignores the emitted value, shows ResetPasswordTwo's loading state, and then
 * asks it to request a verification code.
 */
package com.calnedor.dfwc.ui;

import rx.functions.Action1;

class ResetDoneAction implements Action1{

    final ResetPasswordTwo pass;

    ResetDoneAction(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void call(Object o) {
        onResetDone((Void) o);
    }

    public void onResetDone(Void v){
        pass.showLoading();
        pass.requestVerifyCode();
    }
}
