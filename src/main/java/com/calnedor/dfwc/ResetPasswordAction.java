/*
 * Rx click action that opens the ResetPasswordOne screen from LoginNew; the emitted click value is
 * ignored and the login activity is not finished.
 */
package com.calnedor.dfwc;

import android.content.Intent;

import com.calnedor.dfwc.ui.ResetPasswordOne;

import rx.functions.Action1;

class ResetPasswordAction implements Action1 {
    final LoginNew loginActivity;

    ResetPasswordAction(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void call(Object o) {
        openResetPassword((Void)o);
    }

    public void openResetPassword(Void v) {
        Intent intent = new Intent(loginActivity, ResetPasswordOne.class);
        loginActivity.startActivity(intent);
    }
}
