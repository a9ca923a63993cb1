/*
 * TextWatcher for ChatActivity's message box. On each change it sets whether
 * tvMessageDetailContentSend is enabled from the text length.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button while the message box holds text.
 */
class TextUtil implements TextWatcher {
    final ChatActivity activity;

    TextUtil(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length counts spaces, so a message of only whitespace still enables sending.
        activity.tvMessageDetailContentSend.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
