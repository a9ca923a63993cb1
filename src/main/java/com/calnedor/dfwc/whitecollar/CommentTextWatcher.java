/*
 * Watcher for PersonalDetail's comment box that keeps tvSend in step with the text; only
 * onTextChanged does anything.
 */
package com.calnedor.dfwc.whitecollar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button while the comment box holds text.
 */
class CommentTextWatcher implements TextWatcher {
    final PersonalDetail detail;

    CommentTextWatcher(PersonalDetail detail) {
        this.detail = detail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so clearing the box disables sending again.
        detail.tvSend.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
