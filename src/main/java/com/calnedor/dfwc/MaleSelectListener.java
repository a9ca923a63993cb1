package com.calnedor.dfwc;

import android.view.View;

class MaleSelectListener implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    MaleSelectListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // gender 0 goes with the male label, and the two labels stay mutually exclusive.
        registerInfo.gender = 0;
        registerInfo.tvMale.setSelected(true);
        registerInfo.tvFemale.setSelected(false);
    }
}
