/*
 * When a watched view gains focus, toolLayout is not on screen and keyboardHeight is non-zero,
 * this sets emotionLayout's layout height to keyboardHeight, shows toolLayout, and then calls
 * hideEmotionPanel and showKeyboard on the owning activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.LinearLayout;

class AddDynamicFocusListener implements View.OnFocusChangeListener{
    final AddDynamicActivity activity;

    AddDynamicFocusListener(AddDynamicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        // Nothing happens when focus is lost or when toolLayout is already shown.
        if (hasFocus && !this.activity.toolLayout.isShown() && this.activity.keyboardHeight != 0)
        {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.activity.emotionLayout.getLayoutParams();
            localLayoutParams.height = this.activity.keyboardHeight;
            this.activity.toolLayout.setVisibility(View.VISIBLE);
            this.activity.hideEmotionPanel();
            this.activity.showKeyboard();
        }
    }
}
