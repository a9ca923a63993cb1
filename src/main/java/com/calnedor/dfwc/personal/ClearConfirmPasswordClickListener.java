/*
 * Empties the confirm-new-password field of ModifyPassword on click and leaves the other fields as
 * they are.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ClearConfirmPasswordClickListener implements View.OnClickListener {
    final ModifyPassword owner;

    ClearConfirmPasswordClickListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.etNewPassword2.setText("");
    }
}
