/*
 * Writes the date string picked in a DatePickerDialogFragment into RegisterInfoNew's tvBirthday.
 */
package com.calnedor.dfwc;

import com.calnedor.dfwc.dialog.DatePickerDialogFragment;

/** Shows the birthday picked in the date picker. */
class RegisterTextSetter implements DatePickerDialogFragment.OnDateSelectedListener {
    final RegisterInfoNew registerInfo;

    RegisterTextSetter(RegisterInfoNew registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    public void onDateSelected(String datetime) {
        // The text is used as the picker formats it, without any check.
        registerInfo.tvBirthday.setText(datetime);
    }
}
