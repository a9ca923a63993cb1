/*
 * Backspace handler for the face panel that forwards the press to FaceContainer.sendBackspace on
 * the detail screen's comment input box.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.face.FaceContainer;

class FaceSwitchListener implements FaceContainer.OnFaceiconBackspaceClickedListener {
    final PersonalDetail detail;

    FaceSwitchListener(PersonalDetail paramPersonalDetail) {
        this.detail = paramPersonalDetail;
    }

    @Override
    public void onBackspaceClicked(View paramView) {
        FaceContainer.sendBackspace(detail.etComment);
    }
}
