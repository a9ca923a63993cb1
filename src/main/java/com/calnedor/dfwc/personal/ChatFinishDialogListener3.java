/*
 * Dialog button listener that finishes ChatActivity and then dismisses its alert, for any button
 * index passed in.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class ChatFinishDialogListener3 implements AlertTipDialog.ButtonClickListener {
    final ChatActivity chatActivity;

    ChatFinishDialogListener3(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        chatActivity.finish();
        chatActivity.dismissAlert();
    }
}
