package com.calnedor.dfwc;

import android.view.View;

class NicknameClearListener implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    NicknameClearListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // Empties the nickname, and the clear icon hides because nothing is left to clear.
        registerInfo.etNickname.setText("");
        registerInfo.ivNicknameDel.setVisibility(View.GONE);
    }
}
