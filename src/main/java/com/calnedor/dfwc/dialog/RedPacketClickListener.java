/*
 * Handles a click on the tip link: it blocks repeat clicks, notifies the dialog's ClickListener,
 * then re-enables clicks after 100 ms.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class RedPacketClickListener implements View.OnClickListener {

    final RedPacketPoupDlg dialog;

    RedPacketClickListener(RedPacketPoupDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ClickPreventableTextView){
            // A click that arrives while a touch is in progress is dropped entirely, with no
            // notification and no reset posted.
            if (((ClickPreventableTextView) v).isTouchInProgress()){
                return;
            }
            ((ClickPreventableTextView) v).preventClick();
        }

        if (dialog.clickListener != null) {
            dialog.clickListener.onClicked();
        }

        v.postDelayed(new ClickPreventResetRunnable(this, v), 100);
    }
}
