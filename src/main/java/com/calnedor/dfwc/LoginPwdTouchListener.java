/*
 * On touch release in the password field, hides the account clear icon and shows the password
 * clear icon only when the field has text. It then raises the keyboard for that field.
 */
package com.calnedor.dfwc;

import android.view.MotionEvent;
import android.view.View;

class LoginPwdTouchListener implements View.OnTouchListener {
    final LoginNew loginActivity;

    LoginPwdTouchListener(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            loginActivity.ivAccountdelete.setVisibility(View.GONE);
            if (loginActivity.etLoginPwd.getText().toString().length() > 0) {
                loginActivity.ivPassdelete.setVisibility(View.VISIBLE);
            } else {
                loginActivity.ivPassdelete.setVisibility(View.GONE);
            }
            loginActivity.sessionManager.showKeyboard(loginActivity.etLoginPwd);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
