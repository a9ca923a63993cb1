/*
 * Only onTextChanged acts: it switches activity.ivPassDel between shown and hidden, and the other
 * two callbacks are empty.
 */
package com.calnedor.dfwc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password field's delete button while the field holds text.
 */
class PasswordTextWatcher implements TextWatcher {
    final ResetPasswordTwo activity;

    PasswordTextWatcher(ResetPasswordTwo activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads etNewPass rather than s, so the button follows that field whichever
        // field fires the callback.
        activity.ivPassDel.setVisibility(activity.etNewPass.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
