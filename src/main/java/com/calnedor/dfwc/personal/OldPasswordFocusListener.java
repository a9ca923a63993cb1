/*
 * Shows the clear button of the old-password field only while that field is focused and not empty.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class OldPasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPassword owner;

    OldPasswordFocusListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility depends on the text at the moment focus arrives; on blur the button is hidden
        // whatever the text.
        if (hasFocus) {
            String str = owner.etOldPassword.getText().toString();
            if (str.length() > 0) {
                owner.oldPasswordDelete.setVisibility(View.VISIBLE);
            } else {
                owner.oldPasswordDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            owner.oldPasswordDelete.setVisibility(View.INVISIBLE);
        }
    }
}
