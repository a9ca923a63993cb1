/*
 * Empties the new-password field of ModifyPassword on click and leaves the other fields as they
 * are.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ClearNewPasswordClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    ClearNewPasswordClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.etNewPassword.setText("");
    }
}
