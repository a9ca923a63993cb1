/*
 * Click handler for an AccountSetting screen that empties its phone field and hides the delete
 * icon beside it.
 */
package com.calnedor.dfwc;

import android.view.View;

class AccountSettingClearClickListener implements View.OnClickListener
{
    final AccountSetting activity;
    AccountSettingClearClickListener(AccountSetting activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.etPhone.setText("");
        activity.ivPhoneDel.setVisibility(View.GONE);
    }
}
