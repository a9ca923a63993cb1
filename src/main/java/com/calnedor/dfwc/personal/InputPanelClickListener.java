/*
 * Hides the MessageDetail input bar through its helper when the attached view is clicked.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class InputPanelClickListener implements View.OnClickListener {
    final MessageDetail owner;

    InputPanelClickListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.inputBarHelper.hide();
    }
}
