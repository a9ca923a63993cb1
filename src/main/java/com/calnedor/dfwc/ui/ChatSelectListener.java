/*
 * Confirm handler for the match dialog that opens the chat screen for the confirmed user, started
 * from the activity's self field.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.MatchDialog;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.personal.ChatActivity;

class ChatSelectListener implements MatchDialog.OnConfirmListener {
  final UserMatchCheckActivity activity;

  ChatSelectListener(UserMatchCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(UserBaseInfo userBaseInfo) {
    ChatActivity.start(activity.self, userBaseInfo);
  }
}
