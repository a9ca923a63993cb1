package com.calnedor.dfwc.dialog;

import android.content.DialogInterface;

/** Item 0 is the camera, item 1 the gallery; without a listener the choice only closes. */
class PhotoSourceClickListener implements DialogInterface.OnClickListener {
    final PhotoDialog dialog;

    PhotoSourceClickListener(PhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (dialog.listener == null) {
            return;
        }
        if (which == 0) {
            dialog.listener.onTakePhoto();
        } else {
            dialog.listener.onPickPhoto();
        }
    }
}
