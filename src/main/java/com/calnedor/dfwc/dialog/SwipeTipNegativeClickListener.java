/*
 * Passes choice 1 to the swipe-tip fragment's choice listener on tap, if set; the dialog is not
 * closed here.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class SwipeTipNegativeClickListener implements View.OnClickListener {
  final SwipeTipDialogFragment owner;

  SwipeTipNegativeClickListener(SwipeTipDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.choiceListener != null) {
      owner.choiceListener.onChoiceSelected(1);
    }
  }
}
