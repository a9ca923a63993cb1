package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

/**
 * Sends the withdraw request, but only when the network is available. If the amount field does not
 * hold a parseable number, it shows a tip and sends nothing.
 */
class WithdrawSubmitClickListener implements View.OnClickListener {

  private final WithdrawActivity activity;

  WithdrawSubmitClickListener(final WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!NetworkUtils.isNetworkAvailable()) {
      activity.showTip("当前网络不可用,请检查网络配置");
    } else {
      String cash =
          activity.etWithdrawAmount.getText().toString();
      String name = activity.etName.getText().toString();
      String account = activity.etAccount.getText().toString();
      final float amount;
      try {
        amount = Float.parseFloat(cash);
      } catch (NumberFormatException e) {
        activity.showTip("请输入正确的提现金额");
        return;
      }
      activity.submitWithdraw(DFWCApplication.userNo, account, name,
          amount);
    }
  }
}
