/*
 * Logout entry point. When logged in, it asks for confirmation in a two-button alert handled by
 * SettingLogoutDialogListener; when not logged in, it calls goToLogin straight away.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

class SettingLogoutClickListener implements View.OnClickListener {
    final Setting setting;

    SettingLogoutClickListener( Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        if (DFWCApplication.isLogin) {
            setting.showAlert("\u786e\u5b9a\u9000\u51fa\u767b\u5f55\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new SettingLogoutDialogListener(this));
        } else {
            setting.goToLogin();
        }
    }
}
