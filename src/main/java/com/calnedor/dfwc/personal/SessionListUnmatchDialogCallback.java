/*
 * Button handler for the unmatch confirmation dialog. Button index 0 calls the activity's loadMore
 * with the friend's user id taken from the row, and every click dismisses the alert.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.dialog.AlertTipDialog;

class SessionListUnmatchDialogCallback implements AlertTipDialog.ButtonClickListener {
    final SessionListUnmatchListener parent;
    final ConversationRow item;

    SessionListUnmatchDialogCallback(SessionListUnmatchListener parent, ConversationRow item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onButtonClick(int buttonIndex) {
        // Only index 0 acts; any other index falls through to the dismiss below.
        switch (buttonIndex) {
            case 0:
                User friend = this.item.getFriend();
                parent.activity.loadMore(friend.getUserId());
                break;
        }

        // dismissAlert runs for every button, so the dialog closes after any click.
        this.parent.activity.dismissAlert();
    }
}
