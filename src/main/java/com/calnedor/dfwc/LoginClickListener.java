/*
 * Forwards a login-button click to LoginNew.submitPhoneLogin; the listener holds no state besides
 * the activity.
 */
package com.calnedor.dfwc;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginNew loginActivity;

    LoginClickListener(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.submitPhoneLogin();
    }
}
