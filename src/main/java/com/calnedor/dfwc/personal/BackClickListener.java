/*
 * Finishes the Activity passed in on every click of whichever view it is set on.
 */
package com.calnedor.dfwc.personal;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
