/*
 * Alert button handler for the unmatch prompt: index 0 unmatches the current user of the
 * subscriber's activity, and every button press then dismisses the alert.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class UnmatchConfirmListener implements AlertTipDialog.ButtonClickListener {
  final UserMatchSubscriber subscriber;

  UnmatchConfirmListener(UserMatchSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onButtonClick(int index) {
    switch (index) {
      case 0: //confirm
        subscriber.activity.unmatchUser(subscriber.activity.userInfo.userId); //解除喜欢
        break;
      default:
        break;
    }
    subscriber.activity.dismissAlert();
  }
}
