package com.calnedor.dfwc.whitecollar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the title's delete button while the title is focused and holds text, as the focus
 * listener does.
 */
class TitleTextWatcher implements TextWatcher {
    final AddGatherActivity activity;

    TitleTextWatcher(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean show = activity.etGatherTitle.hasFocus() && s.length() > 0;
        activity.titleDelete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
