/*
 * Opens a date picker for the birthdate, but only on the user's own profile. It seeds the picker
 * with the current birthdate or a default, and passes the picked date to a BirthdatePickListener.
 */
package com.calnedor.dfwc.ui;

import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.dialog.DatePickerDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class BirthdateClickListener implements View.OnClickListener {
    final UserDetailInfoActivity activity;

    BirthdateClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the user's own profile is editable, so on any other profile the tap does nothing.
        if (activity.isSelf) {
            DatePickerDialogFragment datePickerFragment = new DatePickerDialogFragment();
            datePickerFragment.show(activity.getSupportFragmentManager(), "date");
            Bundle args = new Bundle();
            // An empty birthdate seeds the picker with the current day minus 25 years, formatted
            // as yyyy-MM-dd in the China locale. Otherwise the shown text is passed through as it
            // is.
            if (activity.tvBirthdate.getText().toString() == null || activity.tvBirthdate.getText().toString().length() <= 0) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.add(Calendar.YEAR, -25);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                args.putString("date", format.format(calendar.getTimeInMillis()));
            } else {
                args.putString("date", activity.tvBirthdate.getText().toString());
            }
            datePickerFragment.setArguments(args);
            datePickerFragment.setDateSelectedListener(new BirthdatePickListener(this));
        }
    }
}
