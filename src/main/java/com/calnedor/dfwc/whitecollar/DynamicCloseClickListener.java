/*
 * Close-button handler that hides the tool layout, hides the keyboard and finishes the add-post
 * activity.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class DynamicCloseClickListener implements View.OnClickListener {
    final AddDynamicActivity activity;

    DynamicCloseClickListener(AddDynamicActivity paramAddDynamicActivity) {
        this.activity = paramAddDynamicActivity;
    }

    @Override
    public void onClick(View paramView) {
        // 8 is View.GONE, so the layout also stops taking space.
        this.activity.toolLayout.setVisibility(8);
        this.activity.hideKeyboard();
        this.activity.finish();
    }
}
