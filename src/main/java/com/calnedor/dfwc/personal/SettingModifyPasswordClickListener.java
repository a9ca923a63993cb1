/*
 * Click handler that opens the ModifyPassword screen with an explicit intent from the Setting
 * activity.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

class SettingModifyPasswordClickListener implements View.OnClickListener {
    final Setting setting;

    SettingModifyPasswordClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.startActivity(new Intent().setClass(setting, ModifyPassword.class));
    }
}
