/*
 * Clears the new-password field of a ResetPasswordTwo screen on click and hides its
 * password-delete icon.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener{

    final ResetPasswordTwo pass;

    ClearPasswordClickListener(ResetPasswordTwo pass){
        this.pass = pass;
    }

    @Override
    public void onClick(View view) {
        pass.etNewPass.setText("");
        pass.ivPassDel.setVisibility(View.GONE);
    }
}
