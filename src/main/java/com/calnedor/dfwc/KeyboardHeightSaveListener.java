package com.calnedor.dfwc;

import android.content.Context;
import android.view.ViewTreeObserver;

class KeyboardHeightSaveListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegisterInfoNew registerInfo;

    KeyboardHeightSaveListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onGlobalLayout() {

        int softKeyboardHeight = registerInfo.getKeyboardHeight();
        // Heights of zero or less are not written, so the last stored positive height is kept.
        if (softKeyboardHeight > 0) {
            registerInfo.getSharedPreferences(
                    "com.calnedor.dfwc.emotioninputdetector",
                    Context.MODE_PRIVATE).edit().putInt(
                    "soft_input_height",
                    softKeyboardHeight).apply();
        }


    }
}
