/*
 * Click listener that opens the chat activity's input panel by calling showPanel on it, once per
 * click.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ActionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputPanel.showPanel();
    }
}
