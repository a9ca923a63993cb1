/*
 * Click handler that passes the new-password field to the owner's focusAndShowKeyboard and changes
 * no state itself.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ToggleNewPasswordListener implements View.OnClickListener {

    final ModifyPassword owner;

    ToggleNewPasswordListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusAndShowKeyboard(owner.etNewPassword);
    }
}
