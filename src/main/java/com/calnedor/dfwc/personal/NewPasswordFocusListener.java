/*
 * Focus handler that shows the new-password clear button only while the field is focused and
 * non-empty.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

/**
 * 新密码输入框聚焦事件
 */
class NewPasswordFocusListener implements View.OnFocusChangeListener {

    final ModifyPassword owner;

    NewPasswordFocusListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With "abc" typed, gaining focus shows the button. Gaining focus on an empty field, or
        // losing focus, hides it with INVISIBLE, which keeps its layout space.
        if (hasFocus) {
            String text = owner.etNewPassword.getText().toString();
            int text_length = text.length();
            if (text_length > 0) {
                owner.newPasswordDelete.setVisibility(View.VISIBLE);
            } else {
                owner.newPasswordDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            owner.newPasswordDelete.setVisibility(View.INVISIBLE);
        }
    }
}
