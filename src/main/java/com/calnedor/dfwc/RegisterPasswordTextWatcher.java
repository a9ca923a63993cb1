/*
 * Watches RegisterInfoNew's password field and toggles ivPasswordDelete after each edit.
 */
package com.calnedor.dfwc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password's clear icon while the field holds text.
 */
class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterInfoNew registerInfo;

    RegisterPasswordTextWatcher(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hidden with GONE when the text is empty, which frees its space; shown again on the first
        // typed character.
        registerInfo.ivPasswordDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
