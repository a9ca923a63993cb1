package com.calnedor.dfwc;

import rx.functions.Action1;

/** Taps on the register button (at most one per 600 ms): checks and submits the profile. */
class RegisterResetAction implements Action1<Void> {
    final RegisterInfoNew registerInfo;

    RegisterResetAction(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void call(Void v) {
        registerInfo.submitRegister();
    }
}
