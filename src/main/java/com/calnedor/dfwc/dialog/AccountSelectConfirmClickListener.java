/*
 * Handles the confirm tap: closes the account dialog first, then hands the account it loaded to
 * the selection callback if one is set.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class AccountSelectConfirmClickListener implements View.OnClickListener {
  final AccountSelectDialog owner;

  AccountSelectConfirmClickListener(AccountSelectDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
    if (owner.callback != null) {
      owner.callback.onAccountSelected(owner.account);
    }
  }
}
