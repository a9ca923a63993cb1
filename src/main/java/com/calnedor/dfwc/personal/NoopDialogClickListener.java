/*
 * Dialog button handler for MessageDetail that does nothing, so the button has no effect beyond
 * the dialog's own handling.
 */
package com.calnedor.dfwc.personal;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final MessageDetail owner;

    NoopDialogClickListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
