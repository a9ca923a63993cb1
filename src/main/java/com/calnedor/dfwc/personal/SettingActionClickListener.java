/*
 * Click handler that closes the Setting page through closePage; the clicked view is ignored.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class SettingActionClickListener implements View.OnClickListener {
    final Setting owner;

    SettingActionClickListener(Setting setting) {
        owner = setting;
    }

    @Override
    public void onClick(View v) {

        owner.closePage();
    }
}
