/*
 * Handles the buttons of an AlertTipDialog for the subscriber's screen: button 0 goes to login and
 * then dismisses the alert, button 1 only dismisses it, and any other value does nothing.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class AlertTipButtonListener implements AlertTipDialog.ButtonClickListener {
  final AccountSettingSubscriber subscriber;

  AlertTipButtonListener(AccountSettingSubscriber subscriber)
  {
    this.subscriber = subscriber;
  }

  @Override
  public void onButtonClick(int btn) {
    switch (btn) {
      case 0:
        this.subscriber.screen.goToLogin();
        this.subscriber.screen.dismissAlert();
        break;
      case 1:
        this.subscriber.screen.dismissAlert();
        break;
    }
  }
}
