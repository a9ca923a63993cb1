/*
 * Hides the MessageDetail input bar as soon as a finger moves over the list.
 */
package com.calnedor.dfwc.personal;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final MessageDetail owner;

    ListTouchListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                owner.inputBarHelper.hide();
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls.
        return false;
    }
}
