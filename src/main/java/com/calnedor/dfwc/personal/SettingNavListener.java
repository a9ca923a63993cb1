/*
 * Click handler that opens the Setting activity. It builds an explicit Intent from the owner's
 * context field and starts it via getContext().
 */
package com.calnedor.dfwc.personal;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到设置界面
 */
class SettingNavListener implements View.OnClickListener {

    final PersonalContainer owner;

    SettingNavListener(PersonalContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, Setting.class);
        owner.getContext().startActivity(intent);
    }
}
