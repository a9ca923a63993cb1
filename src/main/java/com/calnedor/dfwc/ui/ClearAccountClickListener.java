/*
 * Click handler that empties the account input field on the reset-password screen.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
  final ResetPasswordOne view;

  ClearAccountClickListener(ResetPasswordOne view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    view.etRegisterAccount.setText("");
  }
}
