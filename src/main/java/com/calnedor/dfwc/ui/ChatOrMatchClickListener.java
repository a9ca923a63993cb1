package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.personal.ChatActivity;

/**
 * Opens chat directly only when matchStatus equals 3; any other value goes to UserMatchCheckActivity. A
 * successful block or unblock resets matchStatus to 0.
 */
class ChatOrMatchClickListener
implements View.OnClickListener {
    final UserHomeActivity.OtherHeadExpandViewBuilder builder;

    ChatOrMatchClickListener(final UserHomeActivity.OtherHeadExpandViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(final View view) {
        if (this.builder.activity.userInfo.matchStatus == 3) {
            ChatActivity.start(this.builder.activity.self, this.builder.activity.userInfo);
        }
        else {
            UserMatchCheckActivity.launch(this.builder.activity.self, this.builder.activity.userInfo);
        }
    }
}
