/*
 * Click handler for report reason views that keeps at most one selected and enables the report
 * button only while one is.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;
import android.widget.TextView;

class ReportTypeClickListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportTypeClickListener(ReportActivity activity) {
    this.activity = activity;
  }

  // selects the clicked reason, or deselects it when clicked again
  @Override public void onClick(View view) {
    if (activity.selectedReasonView != null) {
      activity.selectedReasonView.setSelected(false);
    }
    if (activity.selectedReasonView != view) {
      activity.selectedReasonView = (TextView) view;
      activity.selectedReasonView.setSelected(true);
      // The view's tag must be a String holding an integer, or this cast or parse throws.
      activity.reportReason = Integer.valueOf((String) activity.selectedReasonView.getTag());
      activity.tvReport.setEnabled(true);
    } else {
      // reportReason keeps its last value; only the disabled button stops a submit.
      activity.tvReport.setEnabled(false);
      activity.selectedReasonView = null;
    }
  }
}
