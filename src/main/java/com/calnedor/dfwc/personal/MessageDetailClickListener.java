package com.calnedor.dfwc.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the back view or the send button to MessageDetail.clickListeners.
 */
class MessageDetailClickListener extends DebouncingOnClickListener {
    final MessageDetail activity;

    MessageDetailClickListener(MessageDetail activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListeners(view);
    }
}
