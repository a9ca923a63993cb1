/*
 * Reports share target id 3 to the sheet's listener, which must already be set, then dismisses the
 * sheet.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ShareQqListener implements View.OnClickListener {

    final ShareActionSheet sheet;

    ShareQqListener(ShareActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.shareListener.onShareTargetSelected(3);
        sheet.dismiss();
    }
}
