/*
 * Applies the same rule as WithdrawSubmitWatcher: after each edit it enables submit only when the
 * amount, name and account fields of the activity are all non-empty, without parsing the amount or
 * changing the tip.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;

class WithdrawSubmitWatcherCopy implements TextWatcher {

  private final WithdrawActivity activity;

  WithdrawSubmitWatcherCopy(final WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start,
      final int count, final int after) {

  }

  @Override
  public void onTextChanged(final CharSequence s, final int start,
      final int before, final int count) {

  }

  @Override
  public void afterTextChanged(final Editable s) {

    String cash = activity.etWithdrawAmount.getText().toString();
    String name = activity.etName.getText().toString();
    String account = activity.etAccount.getText().toString();
    // Whitespace-only input counts as filled here; checking the amount is left to the submit click
    // handler, which parses it.
    if (cash.length() > 0 && name.length() > 0
        && account.length() > 0) {
      activity.btnSubmit.setEnabled(true);
    } else {
      activity.btnSubmit.setEnabled(false);
    }
  }
}
