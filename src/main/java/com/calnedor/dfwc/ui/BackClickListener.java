/*
 * Click handler that passes the detail screen's back action to onBackPressed(), the same as a
 * system back press.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    BackClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
