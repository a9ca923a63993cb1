/*
 * Watches AccountSetting's phone field and toggles ivPhoneDel from its length after each change.
 */
package com.calnedor.dfwc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone field's clear icon while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    final AccountSetting activity;

    PhoneTextWatcher(AccountSetting activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE, unlike GONE, hides the icon but keeps its space, so the layout does not shift
        // when the text empties.
        activity.ivPhoneDel.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
