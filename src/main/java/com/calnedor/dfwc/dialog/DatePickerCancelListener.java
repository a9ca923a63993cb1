/*
 * Closes the date picker dialog on tap; the date listener is not called.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {
  final DatePickerDialogFragment owner;

  DatePickerCancelListener(DatePickerDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
  }
}
