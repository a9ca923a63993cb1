/*
 * Click handler that makes a tap on its view act like the back key on the match-check activity.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
  final UserMatchCheckActivity activity;

  BackPressClickListener(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
