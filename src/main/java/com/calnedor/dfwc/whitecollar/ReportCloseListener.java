/*
 * Click handler that closes the report screen by finishing the ReportActivity it was built with.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportCloseListener(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
