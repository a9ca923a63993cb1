/*
 * Reports share target id 2 to the sheet's listener, which must already be set, then closes the
 * sheet.
 */
package com.calnedor.dfwc.dialog;

import android.view.View;

class ShareWechatMomentListener implements View.OnClickListener {

    final ShareActionSheet sheet;

    ShareWechatMomentListener(ShareActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.shareListener.onShareTargetSelected(2);
        sheet.dismiss();
    }
}
