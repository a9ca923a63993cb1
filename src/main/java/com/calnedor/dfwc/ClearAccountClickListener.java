/*
 * Empties the activity's login-name field on click and hides its clear icon, since no text is left
 * to clear.
 */
package com.calnedor.dfwc;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
    final LoginNew loginActivity;

    ClearAccountClickListener(LoginNew activity) {
        super();
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.etLoginName.setText("");
        loginActivity.ivAccountdelete.setVisibility(View.GONE);
    }
}
