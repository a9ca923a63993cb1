/*
 * Back-key handler that dismisses the owning popup and consumes the event; any other key is
 * reported as unhandled.
 */
package com.calnedor.dfwc.popup;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final PopupBase popup;

    PopupKeyListener(PopupBase popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // The key action is not checked, so both the down event and the up event of a single press
        // call dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss();
            handled = true;
        }
        return handled;
    }
}
