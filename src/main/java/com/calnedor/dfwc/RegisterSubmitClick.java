package com.calnedor.dfwc;

import android.view.View;

/** The job row: opens the job picker, as the job text does. */
class RegisterSubmitClick implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    RegisterSubmitClick(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        registerInfo.startSelectJob();
    }
}
