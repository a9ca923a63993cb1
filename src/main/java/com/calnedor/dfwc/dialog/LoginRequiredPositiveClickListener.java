/*
 * Starts LoginNew from the fragment and passes its flag string under the "previous" extra.
 */
package com.calnedor.dfwc.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calnedor.dfwc.LoginNew;

class LoginRequiredPositiveClickListener implements DialogInterface.OnClickListener {
  final LoginRequiredDialogFragment owner;

  LoginRequiredPositiveClickListener(LoginRequiredDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // flag may be null when the argument was missing; it is put in the bundle as it is.
    bundle.putString("previous", owner.flag);
    intent.setClass(owner.getActivity(), LoginNew.class);
    intent.putExtras(bundle);
    owner.startActivity(intent);
  }
}
