/*
 * Click handler for the report button: when the network is up, it sends the report call that
 * matches the activity's reportType, passing the current user number, a value taken from the
 * reported item and the chosen reportReason.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class ReportSubmitListener implements View.OnClickListener {
  final ReportActivity activity;

  ReportSubmitListener(ReportActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // When offline no request is sent; only a dialog tip is shown.
    if (!NetworkUtils.isNetworkAvailable()) {
          activity.showCustomDialogTip("当前网络不可用,请检查网络配置");
    } else {
      // the report request depends on what kind of item is being reported
      if (activity.reportType == 1) {
        activity.reportDynamic(DFWCApplication.userNo, activity.dynamic.statusId, activity.reportReason);
      } else if (activity.reportType == 2){
        activity.reportComment(DFWCApplication.userNo, activity.comment.getCount(), activity.reportReason);
      } else if (activity.reportType == 3) {
        activity.reportGather(DFWCApplication.userNo, activity.gather.userId, activity.reportReason);
      } else {
        // Every reportType other than 1, 2 or 3, including 0, reports a user.
        activity.reportUser(DFWCApplication.userNo, activity.reportedUser.userId, activity.reportReason);
      }
    }
  }
}
