/*
 * Receives the date string from a DatePickerDialogFragment and writes it into RegisterInfo's
 * birthday view.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.DatePickerDialogFragment;

/** Shows the birthday picked in the date picker. */
class BirthdaySetListener implements DatePickerDialogFragment.OnDateSelectedListener {
	final RegisterInfo registerInfo;

	BirthdaySetListener(RegisterInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	@Override
	public void onDateSelected(String datetime) {
		// Shown as the picker formats it, with no parsing or range check.
		registerInfo.birthdayView.setText(datetime);
	}
}
