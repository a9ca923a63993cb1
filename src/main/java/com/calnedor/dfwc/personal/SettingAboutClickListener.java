/*
 * Click handler that opens the About screen, using the Setting activity as both the context and
 * the launcher.
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

class SettingAboutClickListener implements View.OnClickListener {
    final Setting setting;

    SettingAboutClickListener( Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.startActivity(new Intent().setClass(setting, About.class));
    }
}
