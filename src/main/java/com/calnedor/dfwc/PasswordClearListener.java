package com.calnedor.dfwc;

import android.view.View;

class PasswordClearListener implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    PasswordClearListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // Empties the password, and its delete icon hides because nothing is left to delete.
        registerInfo.etRegisterPassword.setText("");
        registerInfo.ivPasswordDelete.setVisibility(View.GONE);
    }
}
