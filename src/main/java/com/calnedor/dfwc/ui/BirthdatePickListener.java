/*
 * Takes the picked birthdate string and records it under the birthday key in the activity's
 * changedFields for the later save. It then copies it into userInfo and redraws the views.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.DatePickerDialogFragment;

class BirthdatePickListener implements DatePickerDialogFragment.OnDateSelectedListener {
    final BirthdateClickListener birthdateClick;

    BirthdatePickListener(BirthdateClickListener birthdateClick) {
        this.birthdateClick = birthdateClick;
    }

    @Override
    public void onDateSelected(String date) {
        birthdateClick.activity.changedFields.put("birthday", date);
        birthdateClick.activity.userInfo.birthday = date;
        birthdateClick.activity.refreshViews();
    }
}
