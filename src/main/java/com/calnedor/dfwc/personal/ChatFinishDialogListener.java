/*
 * Dialog button listener that finishes ChatActivity and then dismisses its alert, whatever button
 * index is passed.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.dialog.AlertTipDialog;

class ChatFinishDialogListener implements AlertTipDialog.ButtonClickListener {
    final ChatActivity chatActivity;

    ChatFinishDialogListener(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onButtonClick(int which) {
        chatActivity.finish();
        chatActivity.dismissAlert();
    }
}
