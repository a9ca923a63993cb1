/*
 * Closes the account dialog when its cancel view is tapped, without calling the selection
 * callback.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class AccountSelectCancelClickListener implements View.OnClickListener {
  final AccountSelectDialog owner;

  AccountSelectCancelClickListener(AccountSelectDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
  }
}
