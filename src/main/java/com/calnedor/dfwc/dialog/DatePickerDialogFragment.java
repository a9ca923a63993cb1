/*
 * Shows a date picker seeded from a "date" argument and limited to a range of years before now.
 * onCreateDialog parses the argument into year, month and day. onCreateView seeds the picker and
 * wires listener classes that update and read those fields. onResume stretches the window to full
 * screen.
 */
package com.calnedor.dfwc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calnedor.dfwc.R;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialogFragment extends DialogFragment {
  /**
   * These fields are shared with the listener classes; month is zero-based, as DatePicker and
   * Calendar expect.
   */
  int year;
  int month;
  int day;
  OnDateSelectedListener dateSelectedListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Requires an arguments bundle whose "date" holds at least three dash-separated integers;
    // otherwise this throws.
    String date = getArguments().getString("date");
    String[] args = date.split("-");
    year = Integer.parseInt(args[0]);
    // An argument month of 05 becomes 4 here, and confirm adds 1 back.
    month = Integer.parseInt(args[1]) - 1;
    day = Integer.parseInt(args[2]);
    Dialog dialog = new Dialog(getActivity(), R.style.eg);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the centred full-screen layout and background are applied again
    // each time.
    Window window = getDialog().getWindow();
    window.setGravity(Gravity.CENTER);
    window.setBackgroundDrawableResource(R.drawable.ala);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.b3, container, false);
    DatePicker datePicker = (DatePicker) view.findViewById(R.id.mt);
    // The latest allowed date is 31 December of the year 18 years before now.
    Calendar calendarMax = Calendar.getInstance(Locale.CHINA);
    calendarMax.add(Calendar.YEAR, -18);
    calendarMax.set(Calendar.MONTH, 11);
    calendarMax.set(Calendar.DAY_OF_MONTH, 31);
    // The earliest allowed date is 1 January of the year 50 years before now.
    Calendar calendarMin = Calendar.getInstance(Locale.CHINA);
    calendarMin.add(Calendar.YEAR, -50);
    calendarMin.set(Calendar.MONTH, 0);
    calendarMin.set(Calendar.DAY_OF_MONTH, 1);
    datePicker.init(year, month, day, new DatePickerChangeListener(this));
    datePicker.setMinDate(calendarMin.getTime().getTime());
    datePicker.setMaxDate(calendarMax.getTime().getTime());
    TextView confirm = (TextView) view.findViewById(R.id.mv);
    confirm.setOnClickListener(new DatePickerConfirmListener(this));
    TextView cancel = (TextView) view.findViewById(R.id.mu);
    cancel.setOnClickListener(new DatePickerCancelListener(this));
    return view;
  }

  public interface OnDateSelectedListener {
    public void onDateSelected(String datetime);
  }

  public void setDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
    this.dateSelectedListener = dateSelectedListener;
  }
}
