/*
 * Starts image capture through MessageDetail when the attached view is clicked.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final MessageDetail owner;

    TakePhotoClickListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startCaptureImage();
    }
}
