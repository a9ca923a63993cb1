package com.calnedor.dfwc.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the back view or the send button to ChatActivity.clickListeners.
 */
class ChatViewClickListener extends DebouncingOnClickListener {
    final ChatActivity activity;

    ChatViewClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickListeners(view);
    }
}
