/*
 * On click, passes the old-password field of ModifyPassword to focusAndShowKeyboard.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ToggleOldPasswordClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    ToggleOldPasswordClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.focusAndShowKeyboard(owner.etOldPassword);
    }
}
