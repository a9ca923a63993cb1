/*
 * Empties the activity's password field on click and hides the password clear icon, since no text
 * is left to clear.
 */
package com.calnedor.dfwc;

import android.view.View;

class ClearPwdClickListener implements View.OnClickListener {
    final LoginNew loginActivity;

    ClearPwdClickListener(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.etLoginPwd.setText("");
        loginActivity.ivPassdelete.setVisibility(View.GONE);
    }
}
