/*
 * Dialog button listener holding the chat activity whose click handler has an empty body, so a
 * press runs no code of its own.
 */
package com.calnedor.dfwc.personal;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final ChatActivity activity;

    NoOpDialogClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
