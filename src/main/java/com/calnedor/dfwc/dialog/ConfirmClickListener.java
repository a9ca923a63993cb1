/*
 * Confirm-button handler for MatchDialog: it starts the dismiss animation, then hands the matched
 * user to the listener if one is set.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MatchDialog dialog;

    ConfirmClickListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss() only starts the exit animation, so the listener runs right away rather than
        // after the dialog has gone.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.matchedUser);
        }
    }
}
