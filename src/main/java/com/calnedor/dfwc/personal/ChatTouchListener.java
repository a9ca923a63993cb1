/*
 * Hides ChatActivity's input panel as soon as the user drags on the view this listener is attached
 * to.
 */
package com.calnedor.dfwc.personal;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                activity.inputPanel.hide();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the move itself.
        return false;
    }
}
