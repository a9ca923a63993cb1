/*
 * Only onTextChanged acts: it switches activity.ivInputDel between shown and hidden, and the other
 * two callbacks are empty.
 */
package com.calnedor.dfwc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the nickname's delete button while the field holds text.
 */
class NickNameTextWatcher implements TextWatcher {
    final NickNameEditActivity activity;

    NickNameTextWatcher(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the new text s; for example, deleting the last character gives length 0 and
        // hides the button.
        activity.ivInputDel.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
