/*
 * Hides the activity's tool layout and the keyboard, then opens the image selector when clicked.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class AddDynamicCloseClick implements View.OnClickListener {
    final AddDynamicActivity activity;

    AddDynamicCloseClick(AddDynamicActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        // The tool layout is set to GONE, so it also stops taking up space in the layout.
        activity.toolLayout.setVisibility(View.GONE);
        activity.hideKeyboard();
        activity.openImageSelector();
    }
}
