/*
 * Turns a backspace tap on the emoji panel into a deletion in the gather content field by handing
 * etContent to FaceContainer.sendBackspace.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.face.FaceContainer;

class AddGatherEmojiListener implements FaceContainer.OnFaceiconBackspaceClickedListener {

    final AddGatherActivity activity;

    AddGatherEmojiListener(AddGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackspaceClicked(View view) {
        FaceContainer.sendBackspace(activity.etContent);
    }
}
