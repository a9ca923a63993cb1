/*
 * Copies each date the picker reports into the fragment's year, month and day, so confirm reads
 * the latest choice; month stays zero-based.
 */
package com.calnedor.dfwc.dialog;

import android.widget.DatePicker;

class DatePickerChangeListener implements DatePicker.OnDateChangedListener {
  final DatePickerDialogFragment owner;

  DatePickerChangeListener(DatePickerDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    owner.year = year;
    owner.month = monthOfYear;
    owner.day = dayOfMonth;
  }
}
