/*
 * Passes the face panel's backspace button on to FaceContainer.sendBackspace, which acts on the
 * message box of MessageDetail.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.face.FaceContainer;

class EmojiPanelCloseListener implements FaceContainer.OnFaceiconBackspaceClickedListener {
    final MessageDetail owner;

    EmojiPanelCloseListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onBackspaceClicked(View v) {
        FaceContainer.sendBackspace(owner.etMessageDetailContent);
    }
}
