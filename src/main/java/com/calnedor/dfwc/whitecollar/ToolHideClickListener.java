/*
 * On click, hides the tool layout, then hides the keyboard, then opens the image selector, all
 * through the activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class ToolHideClickListener implements View.OnClickListener {
    final AddGatherActivity activity;

    ToolHideClickListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolLayout.setVisibility(View.GONE);
        activity.hideKeyboard();
        activity.openImageSelector();
    }
}
