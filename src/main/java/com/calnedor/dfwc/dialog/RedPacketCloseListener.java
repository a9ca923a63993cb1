/*
 * Close-icon handler for RedPacketPoupDlg. It only calls the dialog's dismiss listener if one is
 * set, and does not dismiss the dialog itself.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class RedPacketCloseListener implements View.OnClickListener {

    final RedPacketPoupDlg dialog;

    RedPacketCloseListener(RedPacketPoupDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismissed();
        }
    }
}
