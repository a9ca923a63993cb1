/*
 * Butterknife's DebouncingOnClickListener calls doClick for each click it accepts, and doClick
 * passes the clicked view straight to AccountSetting.clickListeners.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSettingFirstClickListener extends DebouncingOnClickListener {
    final AccountSettingBinder binder;
    final AccountSetting setting;

    AccountSettingFirstClickListener(AccountSettingBinder binder, AccountSetting setting) {
        this.binder = binder;
        this.setting = setting;
    }

    @Override
    public void doClick(View view) {
        setting.clickListeners(view);
    }
}
