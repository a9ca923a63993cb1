/*
 * Close-button handler for MatchDialog that starts the animated dismiss without notifying the
 * confirm listener.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MatchDialog dialog;

    CloseClickListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
