/*
 * Handles the alert's button press: index 0 sends a like request with false, other indexes send
 * nothing, and the alert is dismissed either way.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class AlertDismissCallback implements AlertTipDialog.ButtonClickListener {
  final UserMatchCheckActivity activity;

  AlertDismissCallback(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(int index) {
    switch (index) {
      case 0: //confirm
        activity.sendLikeRequest(false);
        break;
      default:
        break;
    }
    activity.dismissAlert();
  }
}
