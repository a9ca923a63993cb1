/*
 * Shows the clear button of the confirm-password field only while that field has focus and holds
 * text. Losing focus always hides it.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPassword owner;

    ConfirmPasswordFocusListener(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The text is read when focus arrives, so focusing an empty field keeps the button hidden.
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (hasFocus) {
            String str = owner.etNewPassword2.getText().toString();
            if (str.length() > 0) {
                owner.newPassword2Delete.setVisibility(View.VISIBLE);
            } else {
                owner.newPassword2Delete.setVisibility(View.INVISIBLE);
            }
        } else {
            owner.newPassword2Delete.setVisibility(View.INVISIBLE);
        }
    }
}
