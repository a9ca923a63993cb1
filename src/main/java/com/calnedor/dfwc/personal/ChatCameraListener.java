/*
 * Click handler that calls ChatActivity.startCaptureImage and keeps no state apart from the
 * activity.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class ChatCameraListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatCameraListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCaptureImage();
    }
}
