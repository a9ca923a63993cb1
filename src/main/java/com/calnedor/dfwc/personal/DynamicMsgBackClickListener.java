/*
 * Closes the DynamicMsgActivity by calling finish on it whenever the attached view is clicked.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class DynamicMsgBackClickListener implements View.OnClickListener {
    final DynamicMsgActivity activity;

    DynamicMsgBackClickListener(DynamicMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
