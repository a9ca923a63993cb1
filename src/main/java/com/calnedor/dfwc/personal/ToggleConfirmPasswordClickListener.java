/*
 * On click, passes the confirm-password field of ModifyPassword to focusAndShowKeyboard.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ToggleConfirmPasswordClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    ToggleConfirmPasswordClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.focusAndShowKeyboard(owner.etNewPassword2);
    }
}
