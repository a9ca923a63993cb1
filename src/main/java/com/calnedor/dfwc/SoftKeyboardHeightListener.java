package com.calnedor.dfwc;

import android.content.Context;
import android.view.ViewTreeObserver;

class SoftKeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegisterInfoNew registerInfo;

    SoftKeyboardHeightListener(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onGlobalLayout() {

        int softKeyboardHeight = registerInfo.getKeyboardHeight();
        // apply writes asynchronously, so this callback does not hold up layout while the value is
        // saved to disk.
        if (softKeyboardHeight > 0) {
            registerInfo.getSharedPreferences(
                    "com.calnedor.dfwc.emotioninputdetector",
                    Context.MODE_PRIVATE).edit().putInt(
                    "soft_input_height",
                    softKeyboardHeight).apply();
        }


    }
}
