/*
 * Reports share target id 51 to the sheet's listener, which must already be set, then dismisses
 * the sheet.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ShareQzoneListener implements View.OnClickListener {

    final ShareActionSheet sheet;

    ShareQzoneListener(ShareActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.shareListener.onShareTargetSelected(51);
        sheet.dismiss();
    }
}
