/*
 * Click handler that closes the SelectJob screen without setting a result, so no job is returned.
 */
package com.calnedor.dfwc;

import android.view.View;

class SelectJobBackClickListener implements View.OnClickListener {
    final SelectJob activity;

    SelectJobBackClickListener(SelectJob activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
