/*
 * Formats the chosen date as year-month-day text, passes it to the listener if set, then
 * dismisses.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class DatePickerConfirmListener implements View.OnClickListener {
  final DatePickerDialogFragment owner;

  DatePickerConfirmListener(DatePickerDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // month is zero-based, so 1 is added: month 4 and day 7 give a string ending in -05-07.
    String datetime =
        String.format("%d-%02d-%02d", owner.year, owner.month + 1, owner.day);
    if (owner.dateSelectedListener != null) {
      owner.dateSelectedListener.onDateSelected(datetime);
    }
    owner.dismiss();
  }
}
