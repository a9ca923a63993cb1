/*
 * Re-checks the withdraw form after each edit of a watched field. It reads all three inputs from
 * the activity rather than from the edited text, then sets the tip text, the tip color, and
 * whether the submit button is enabled.
 */
package com.calnedor.dfwc.personal;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class WithdrawFeeWatcher implements TextWatcher {


  private final WithdrawActivity activity;

  WithdrawFeeWatcher(final WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {

    String cash = activity.etWithdrawAmount.getText().toString();

    String name = activity.etName.getText().toString();
    String account = activity.etAccount.getText().toString();

    if (cash.length() > 0) {
      float inputMoney;
      try {
        // A non-numeric amount, such as a lone ".", disables submit and leaves the tip unchanged.
        inputMoney = Float.parseFloat(cash);
      } catch (NumberFormatException e) {
        activity.btnSubmit.setEnabled(false);
        return;
      }
      // minWithdraw holds the balance filled by WithdrawInfoSubscriber, and maxWithdraw the fee
      // rate; an amount equal to the balance is accepted. For example, 50 with maxWithdraw 2 shows
      // a fee of ¥1.00 and ¥49.00 received.
      if (inputMoney <= activity.minWithdraw) {
        // the counter fee is a percentage of the entered amount
        String tip = String.format("将扣除¥%.2f手续费，实际到账金额¥%.2f",
            inputMoney * activity.maxWithdraw / 100,
            inputMoney - inputMoney * activity.maxWithdraw / 100);
        activity.tvTip.setText(tip);
        activity.tvTip.setTextColor(Color.parseColor("#ffaeaeae"));
        // A valid amount alone is not enough; name and account must be filled too.
        if (name.length() > 0 && account.length() > 0) {
          activity.btnSubmit.setEnabled(true);
        } else {
          activity.btnSubmit.setEnabled(false);
        }
      } else {
        activity.tvTip.setText("输入金额超过红包余额");
        activity.tvTip.setTextColor(Color.parseColor("#ffe04b2b"));
        activity.btnSubmit.setEnabled(false);
      }
    } else {
      // An empty amount shows the balance again and disables submit.
      activity.tvTip.setText("红包余额¥" + activity.minWithdraw);
      activity.btnSubmit.setEnabled(false);
    }
  }
}
