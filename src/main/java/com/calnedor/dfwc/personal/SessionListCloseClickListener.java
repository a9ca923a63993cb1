/*
 * Click listener that closes the SessionList activity by calling finish.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class SessionListCloseClickListener implements View.OnClickListener {
    final SessionList activity;

    SessionListCloseClickListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
