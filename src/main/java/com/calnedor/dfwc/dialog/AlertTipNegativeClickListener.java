/*
 * Passes code 1 to the alert dialog's button listener on tap, if set, without closing the dialog.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class AlertTipNegativeClickListener implements View.OnClickListener {
  final AlertTipDialog owner;

  AlertTipNegativeClickListener(AlertTipDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.listener != null) {
      owner.listener.onButtonClick(1);
    }
  }
}
