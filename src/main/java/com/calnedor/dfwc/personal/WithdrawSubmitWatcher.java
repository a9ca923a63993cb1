/*
 * Enables the submit button only while the amount, name and account fields all hold text. It reads
 * them from the activity after each edit of a watched field and, unlike WithdrawFeeWatcher,
 * neither parses the amount nor touches the tip.
 */
package com.calnedor.dfwc.personal;

import android.text.Editable;
import android.text.TextWatcher;

class WithdrawSubmitWatcher implements TextWatcher {

  private final WithdrawActivity activity;

  WithdrawSubmitWatcher(final WithdrawActivity activity) {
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

    // Only length is tested: "." or spaces count as filled, so the click handler still has to
    // parse the amount.
    if (cash.length() > 0 && name.length() > 0
        && account.length() > 0) {
      activity.btnSubmit.setEnabled(true);
    } else {
      activity.btnSubmit.setEnabled(false);
    }
  }
}
