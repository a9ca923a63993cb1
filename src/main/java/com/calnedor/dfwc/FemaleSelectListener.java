package com.calnedor.dfwc;

import android.view.View;

class FemaleSelectListener implements View.OnClickListener {
    final RegisterInfoNew registerInfo;

    FemaleSelectListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onClick(View view) {
        // gender 1 goes with the female label, mirroring MaleSelectListener.
        registerInfo.gender = 1;
        registerInfo.tvMale.setSelected(false);
        registerInfo.tvFemale.setSelected(true);
    }
}
