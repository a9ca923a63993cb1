/*
 * Watches AccountSetting's password field and toggles ivPassDel from the field's length after each
 * change.
 */
package com.calnedor.dfwc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password field's clear icon while the field holds text.
 */
class PasswordTextWatcher implements TextWatcher {
    final AccountSetting activity;

    PasswordTextWatcher(AccountSetting activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the text after the edit, so deleting the last character gives length 0 and the
        // icon is removed with GONE, which frees its space.
        activity.ivPassDel.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
