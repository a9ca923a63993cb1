/*
 * Starts gather submission through the activity whenever the submit view is clicked.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class AddGatherSubmitListener implements View.OnClickListener {
    final AddGatherActivity activity;

    AddGatherSubmitListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitGather();
    }
}
