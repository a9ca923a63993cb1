/*
 * Attached to MessageDetail's message box. On each text change it enables or disables
 * tvMessageDetailContentSend, and the other callbacks do nothing.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button while the message box holds text.
 */
class InputTextWatcher implements TextWatcher {
    final MessageDetail owner;

    InputTextWatcher(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is the only test, so text made only of spaces still enables sending.
        owner.tvMessageDetailContentSend.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
