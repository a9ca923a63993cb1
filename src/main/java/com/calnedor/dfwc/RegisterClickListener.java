package com.calnedor.dfwc;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    RegisterClickListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // Clicks only forward to startSelectJob; nothing else happens here.
        registerInfo.startSelectJob();
    }
}
