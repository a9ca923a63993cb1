/*
 * Handles the unmatch confirmation dialog. Button 0 clears the chat history with the other user
 * when the network is up, and every other button only closes the dialog.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.util.NetworkUtils;

class UnmatchConfirmListener implements AlertTipDialog.ButtonClickListener {
    final ChatMoreActionItemListener itemListener;

    UnmatchConfirmListener(ChatMoreActionItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onButtonClick(int which) {
        switch (which) {
            case 0: {
                if (NetworkUtils.isNetworkAvailable()) {
                    // After the clear starts, control falls into default, so the dialog closes
                    // too.
                    itemListener.clickListener.chatActivity.clearChatHistory(itemListener.clickListener.chatActivity.toUser.getUserId());
                } else {
                    // Keep the dialog open when offline
                    itemListener.clickListener.chatActivity.showTip("当前网络不可用,请检查网络配置");
                    break;
                }
            }
            // falls through
            default:
                // Reached by every button other than 0, and by button 0 only when the network is
                // up.
                itemListener.clickListener.chatActivity.dismissAlert();
                break;
        }
    }
}
