/*
 * Handles the face picker's backspace key by sending a backspace to ChatActivity's message text
 * field, so pressing it deletes from the message being typed.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.face.FaceContainer;

class ChatFaceListener implements FaceContainer.OnFaceiconBackspaceClickedListener {

    final ChatActivity activity;

    ChatFaceListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackspaceClicked(View v) {
        // 模拟Del行为
        FaceContainer
                .sendBackspace(activity.etMessageDetailContent);
    }
}
