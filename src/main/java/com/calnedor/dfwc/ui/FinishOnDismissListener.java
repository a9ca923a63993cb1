/*
 * Closes the match-check activity whenever the dialog this listener is attached to is dismissed,
 * whatever caused the dismissal.
 */
package com.calnedor.dfwc.ui;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
  final UserMatchCheckActivity activity;

  FinishOnDismissListener(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.finish();
  }
}
