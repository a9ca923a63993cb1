/*
 * Closes RegisterInfoNew when its back view is clicked.
 */
package com.calnedor.dfwc;

import android.view.View;

/** The back button: leaves the profile step. */
class RegisterFinishClick implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    RegisterFinishClick(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // Only finishes; nothing entered on the screen is saved first.
        registerInfo.finish();
    }
}
