/*
 * Forwards the emoji panel's backspace key to the post editor, so FaceContainer deletes from
 * activity.etContent.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.face.FaceContainer;

class FaceInputListener implements FaceContainer.OnFaceiconBackspaceClickedListener{

    final AddDynamicActivity activity;

    FaceInputListener(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackspaceClicked(View view) {
        // The clicked view is ignored; deletion always targets etContent.
        FaceContainer.sendBackspace(activity.etContent);
    }
}
