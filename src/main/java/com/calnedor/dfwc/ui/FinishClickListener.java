/*
 * Click handler that only finishes UserHomeActivity, without setting a result.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class FinishClickListener
implements View.OnClickListener {
    final UserHomeActivity activity;

    FinishClickListener(final UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
