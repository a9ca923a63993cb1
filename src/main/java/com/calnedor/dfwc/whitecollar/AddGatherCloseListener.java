/*
 * Closes the add-gather screen on click, hiding the tool layout and the soft keyboard before the
 * activity finishes.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class AddGatherCloseListener implements View.OnClickListener {
    final AddGatherActivity activity;

    AddGatherCloseListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toolLayout.setVisibility(View.GONE);
        activity.hideKeyboard();
        activity.finish();
    }
}
