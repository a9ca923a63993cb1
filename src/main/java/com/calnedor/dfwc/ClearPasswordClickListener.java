/*
 * Clears the password field on the account-setting screen and hides its delete icon, since there
 * is nothing left to delete.
 */
package com.calnedor.dfwc;

import android.view.View;

class ClearPasswordClickListener implements android.view.View.OnClickListener {
    final AccountSetting setting;

    ClearPasswordClickListener(AccountSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(final android.view.View view) {
        setting.etPassword.setText("");
        setting.ivPassDel.setVisibility(android.view.View.GONE);
    }
}
