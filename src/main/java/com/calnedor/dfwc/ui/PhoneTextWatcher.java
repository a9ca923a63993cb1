/*
 * Only onTextChanged acts: it switches activity.ivPhonedelete between shown and hidden, and the
 * other two callbacks are empty.
 */
package com.calnedor.dfwc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone field's delete button while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    final ResetPasswordOne activity;

    PhoneTextWatcher(ResetPasswordOne activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads etRegisterAccount rather than s, so the button follows that field
        // whichever field fires the callback.
        activity.ivPhonedelete.setVisibility(activity.etRegisterAccount.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
