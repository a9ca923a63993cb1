/*
 * Reports share target id 1 to the sheet's listener, which must already be set, then dismisses the
 * sheet.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ShareWechatListener implements View.OnClickListener {

    final ShareActionSheet sheet;

    ShareWechatListener(ShareActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.shareListener.onShareTargetSelected(1);
        sheet.dismiss();
    }
}
