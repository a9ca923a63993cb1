/*
 * Attached to a ModifyPassword text field. It toggles owner.newPassword2Delete on every change,
 * and the other two callbacks do nothing.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the confirmation field's clear button while the field holds text. */
class ConfirmPasswordTextWatcher implements TextWatcher {
    final ModifyPassword owner;

    ConfirmPasswordTextWatcher(ModifyPassword owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE, so the button keeps its space. Deleting the last character
        // gives length 0 and hides it.
        owner.newPassword2Delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
